/*
 * Holds one user's identifier, token and session model as given to the constructor; only the
 * identifier is readable, and ApplicationMachine uses it as its map key.
 */
package com.evnetec.ext.net.system;

/**
 * 应用机用户对象
 * 
 *
 */
public class ApplicationMachineUser {

    private String userIdentifier; // 用户标识
    private String userToken; // 用户令牌
    private SessionModelType type; // 回话类型

    public ApplicationMachineUser(String userIdentifier, String userToken, SessionModelType type) {
        this.userIdentifier = userIdentifier;
        this.userToken = userToken;
        this.type = type;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

}
