/*
 * Stores one sign-in account as mutable fields behind IConnectionUserSso: an identifier, the
 * application it belongs to, the user's id, and the username, password and authorization code used
 * for signing in. Every accessor is a plain get or set with no checks, so any field may be null,
 * including applicationId, which is a boxed Integer.
 */
package com.evnetec.ext.net.auth;

/**
 * 单点登录用户账号: the account a user signs in to an application with.
 */
public class ConnectionUserSso implements IConnectionUserSso {

    private String identifier;
    private Integer applicationId;
    private String userId;
    private String username;
    private String password;
    private String authCode;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public Integer getApplicationId() {
        return applicationId;
    }

    @Override
    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
