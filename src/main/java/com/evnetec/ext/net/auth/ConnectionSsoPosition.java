/*
 * Describes where SSO input fields sit on screen for one connection, keyed by connectionIdentifier
 * and tied to a display type, width and height. It stores X, Y and a state string for each of four
 * inputs: username, password, auth code and confirm. Everything is a raw string with plain
 * accessors. The four sso* methods read only the per-input state strings. Each returns true when
 * its state is null or exactly "0", and false otherwise.
 */
package com.evnetec.ext.net.auth;

public class ConnectionSsoPosition implements IConnectionSsoPosition {
    /**
     * This record's own id, distinct from connectionIdentifier, which links it to its connection.
     */
    private String identifier;
    private String connectionIdentifier;
    private String screenDisplayType;
    /**
     * Width and height are strings and are never parsed here, so any text is accepted.
     */
    private String screenDisplayWidth;
    private String screenDisplayHeight;
    // 用户名输入框配置项
    private String usernamePositionX;
    private String usernamePositionY;
    /**
     * The sso* methods read only the per-input state strings, never the coordinates.
     */
    private String usernamePositionState;
    // 密码输入框配置项
    private String passwdPositionX;
    private String passwdPositionY;
    private String passwdPositionState;
    // 验证码输入框
    private String authCodePositionX;
    private String authCodePositionY;
    private String authCodePositionState;
    // 确认键输入框配置项
    private String confirmPositionX;
    private String confirmPositionY;
    private String confirmPositionState;
    /**
     * Overall state string; none of the four sso* methods read it.
     */
    private String state;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    @Override
    public void setConnectionIdentifier(String connectionIdentifier) {
        this.connectionIdentifier = connectionIdentifier;
    }

    @Override
    public String getScreenDisplayType() {
        return screenDisplayType;
    }

    @Override
    public void setScreenDisplayType(String screenDisplayType) {
        this.screenDisplayType = screenDisplayType;
    }

    @Override
    public String getScreenDisplayWidth() {
        return screenDisplayWidth;
    }

    @Override
    public void setScreenDisplayWidth(String screenDisplayWidth) {
        this.screenDisplayWidth = screenDisplayWidth;
    }

    @Override
    public String getScreenDisplayHeight() {
        return screenDisplayHeight;
    }

    @Override
    public void setScreenDisplayHeight(String screenDisplayHeight) {
        this.screenDisplayHeight = screenDisplayHeight;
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
    public String getUsernamePositionState() {
        return usernamePositionState;
    }

    @Override
    public void setUsernamePositionState(String usernamePositionState) {
        this.usernamePositionState = usernamePositionState;
    }

    @Override
    public String getPasswdPositionX() {
        return passwdPositionX;
    }

    @Override
    public void setPasswdPositionX(String passwdPositionX) {
        this.passwdPositionX = passwdPositionX;
    }

    @Override
    public String getPasswdPositionY() {
        return passwdPositionY;
    }

    @Override
    public void setPasswdPositionY(String passwdPositionY) {
        this.passwdPositionY = passwdPositionY;
    }

    @Override
    public String getPasswdPositionState() {
        return passwdPositionState;
    }

    @Override
    public void setPasswdPositionState(String passwdPositionState) {
        this.passwdPositionState = passwdPositionState;
    }

    @Override
    public String getConfirmPositionX() {
        return confirmPositionX;
    }

    @Override
    public void setConfirmPositionX(String confirmPositionX) {
        this.confirmPositionX = confirmPositionX;
    }

    @Override
    public String getConfirmPositionY() {
        return confirmPositionY;
    }

    @Override
    public void setConfirmPositionY(String confirmPositionY) {
        this.confirmPositionY = confirmPositionY;
    }

    @Override
    public String getConfirmPositionState() {
        return confirmPositionState;
    }

    @Override
    public void setConfirmPositionState(String confirmPositionState) {
        this.confirmPositionState = confirmPositionState;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getAuthCodePositionX() {
        return authCodePositionX;
    }

    @Override
    public void setAuthCodePositionX(String authCodePositionX) {
        this.authCodePositionX = authCodePositionX;
    }

    @Override
    public String getAuthCodePositionY() {
        return authCodePositionY;
    }

    @Override
    public void setAuthCodePositionY(String authCodePositionY) {
        this.authCodePositionY = authCodePositionY;
    }

    @Override
    public String getAuthCodePositionState() {
        return authCodePositionState;
    }

    @Override
    public void setAuthCodePositionState(String authCodePositionState) {
        this.authCodePositionState = authCodePositionState;
    }

    /**
     * The null check runs first and short-circuits, so equals is never called on null. For
     * example, null gives true, "0" gives true, "1" gives false, and " 0" gives false because
     * equals compares the exact string.
     */
    @Override
    public boolean ssoUsername() {
        return this.usernamePositionState == null || this.usernamePositionState.equals("0");
    }

    /**
     * Same rule as ssoUsername applied to passwdPositionState: null or exactly "0" yields true,
     * any other value yields false.
     */
    @Override
    public boolean ssoPassword() {
        return this.passwdPositionState == null || this.passwdPositionState.equals("0");
    }

    /**
     * Same rule applied to authCodePositionState, so a record that never set this field reports
     * true.
     */
    @Override
    public boolean ssoAuthCode() {
        return this.authCodePositionState == null || this.authCodePositionState.equals("0");
    }

    /**
     * Same rule applied to confirmPositionState. An empty string is not "0", so it yields false.
     */
    @Override
    public boolean ssoConfirm() {
        return this.confirmPositionState == null || this.confirmPositionState.equals("0");
    }
}
