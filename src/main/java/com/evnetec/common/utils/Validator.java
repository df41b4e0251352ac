/*
 * Tests whether a string holds non-whitespace text: null, "" and "   " all give false, while " a "
 * gives true.
 */
package com.evnetec.common.utils;

/**
 * 字符串校验工具
 */
public class Validator {

    /**
     * 判断字符串是否有内容
     *
     * @param str
     * @return false for null, empty or blank text
     */
    public static boolean strNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }

}
