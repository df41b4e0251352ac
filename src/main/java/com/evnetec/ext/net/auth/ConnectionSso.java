/*
 * Holds one SSO form layout for an application: the screen coordinates of the username, password,
 * confirm and auth-code inputs, plus Integer state flags for three of them. It is a plain mutable
 * bean. Every field starts as null, is set and read through its own getter and setter, and nothing
 * is validated or converted. The record's identifier is stored in csId and exposed through
 * getIdentifier and setIdentifier.
 */
package com.evnetec.ext.net.auth;

public class ConnectionSso implements IConnectionSso{
    /**
     * Backing field for getIdentifier/setIdentifier, so the identifier seen through IConnectionSso
     * is this value and not a field named identifier.
     */
    private String csId;
    /**
     * Boxed Integer, so an unset application id reads back as null rather than 0.
     */
    private Integer applicationId;
    // 用户名输入框位置横坐标:x轴的坐标
    private String usernamePositionX;
    // 用户名输入框位置纵坐标
    private String usernamePositionY;
    // 用户名输入框单击模式
    private String usernameTime;
    // 密码输入框位置横坐标:x轴的坐标
    private String passwordPositionX;
    // 密码输入框位置纵坐标
    private String passwordPositionY;
    // 密码输入框单击模式
    private String passwordTime;
    // 确定输入框位置横坐标:x轴的坐标
    private String confimPositionX;
    // 确定输入框位置纵坐标
    private String confimPositionY;
    // 确定输入框单击模式
    private String confimTime;

    /**
     * Auth-code coordinates and state are kept as raw strings, like the other positions, so
     * non-numeric or empty text is stored and returned unchanged.
     */
    private String authCodePositionX;
    private String authCodePositionY;
    private String authCodePositionState;

    /**
     * Boxed Integer flag: null until a setter runs, so callers unboxing it to int must handle null
     * first.
     */
    private Integer confimState;

    private Integer usernameState;

    private Integer passwordState;

    /**
     * Leaves every field null; a usable record is built by calling the setters afterwards.
     */
    public ConnectionSso() {
    }

    @Override
    public Integer getConfimState() {
        return confimState;
    }

    @Override
    public void setConfimState(Integer confimState) {
        this.confimState = confimState;
    }

    @Override
    public Integer getUsernameState() {
        return usernameState;
    }

    @Override
    public void setUsernameState(Integer usernameState) {
        this.usernameState = usernameState;
    }

    @Override
    public Integer getPasswordState() {
        return passwordState;
    }

    @Override
    public void setPasswordState(Integer passwordState) {
        this.passwordState = passwordState;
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
    public String getUsernamePositionX() {
        return usernamePositionX;
    }

    @Override
    public void setUsernamePositionX(String usernamePositionX) {
        this.usernamePositionX = usernamePositionX;
    }

    @Override
    public String getUsernamePositionY() {
        return usernamePositionY;
    }

    @Override
    public void setUsernamePositionY(String usernamePositionY) {
        this.usernamePositionY = usernamePositionY;
    }

    @Override
    public String getPasswordPositionX() {
        return passwordPositionX;
    }

    @Override
    public void setPasswordPositionX(String passwordPositionX) {
        this.passwordPositionX = passwordPositionX;
    }

    @Override
    public String getPasswordPositionY() {
        return passwordPositionY;
    }

    @Override
    public void setPasswordPositionY(String passwordPositionY) {
        this.passwordPositionY = passwordPositionY;
    }

    @Override
    public String getConfimPositionX() {
        return confimPositionX;
    }

    @Override
    public void setConfimPositionX(String confimPositionX) {
        this.confimPositionX = confimPositionX;
    }

    @Override
    public String getConfimPositionY() {
        return confimPositionY;
    }

    @Override
    public void setConfimPositionY(String confimPositionY) {
        this.confimPositionY = confimPositionY;
    }

    /**
     * Returns csId, so this is null until setIdentifier has been called.
     */
    @Override
    public String getIdentifier() {
        return csId;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.csId = identifier;
    }

    public String getAuthCodePositionX() {
        return authCodePositionX;
    }

    public void setAuthCodePositionX(String authCodePositionX) {
        this.authCodePositionX = authCodePositionX;
    }

    public String getAuthCodePositionY() {
        return authCodePositionY;
    }

    public void setAuthCodePositionY(String authCodePositionY) {
        this.authCodePositionY = authCodePositionY;
    }

    public String getAuthCodePositionState() {
        return authCodePositionState;
    }

    public void setAuthCodePositionState(String authCodePositionState) {
        this.authCodePositionState = authCodePositionState;
    }
}
