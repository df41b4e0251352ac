/*
 * The kinds of client a user may connect from, split into native apps and browsers.
 */
package com.evnetec.ext.net.system;

/**
 * 客户端平台
 */
public enum UseClientPlatform {

    PC_APP, // PC客户端
    SANDBOX_APP, // 沙箱客户端
    PC_BROWSER, // PC浏览器
    MODILE_BROWSER, // 移动端浏览器
    IOS_APP, // IOS应用
    ANDROID_APP; // Android应用

}
