/*
 * Per-machine record whose only behaviour is a concurrent table of users keyed by their
 * identifiers. ApplicationMachineSessionMap.addUser fills the table and containsUser queries it.
 */
package com.evnetec.ext.net.system;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 
 * 应用机容器
 */
public class ApplicationMachine {

    private String identifier; // 唯一标识符
    private String name; // 机器名称,服务器名称
    private String hostname; // 机器IP
    private boolean isAlive; // 是否存活
    private String state; // 状态
    private Integer maxConnections; // 最大链接数
    private Integer port; // 端口
    private Integer onlineUsers; // 上线用户数
    private boolean selfCrdProxy; // 是否自建立桌面代理
    /**
     * A ConcurrentHashMap, so adds from several threads need no locking; a null identifier makes
     * put throw NullPointerException, and a user with an existing identifier replaces the earlier
     * one.
     */
    private final ConcurrentMap<String, ApplicationMachineUser> userMaps = new ConcurrentHashMap<>(); // 用户信息

    /**
     * 添加用户, keyed by its identifier
     */
    public void addUser(ApplicationMachineUser user) {
        userMaps.put(user.getUserIdentifier(), user);
    }

    /**
     * 判断用户是否已存在
     */
    public boolean containsUser(String userIdentifier) {
        return userMaps.containsKey(userIdentifier);
    }

}
