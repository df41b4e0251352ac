/*
 * Describes an SSO position record tied to a connection through its connection identifier. It
 * holds a screen display type, width and height, plus X, Y and state values for the username,
 * password, confirm and auth-code fields, and an overall state. Every one of these values goes in
 * and out as a String, so callers must parse coordinates and sizes themselves. Four boolean
 * queries report whether each field is needed. Implementations decide how those answers are
 * reached.
 */
package com.evnetec.ext.net.auth;

/**
 * 记录连接SSO窗体字段的位置信息
 */
public interface IConnectionSsoPosition extends Identifiable {

	public String getIdentifier();

	public void setIdentifier(String identifier);

	public String getConnectionIdentifier();

	public void setConnectionIdentifier(String connectionIdentifier);

	public String getScreenDisplayType();

	public void setScreenDisplayType(String screenDisplayType);

	/**
	 * Width and height are Strings like every other position value, so an empty or non-numeric
	 * value must be handled wherever they are parsed.
	 */
	public String getScreenDisplayWidth();

	public void setScreenDisplayWidth(String screenDisplayWidth);

	public String getScreenDisplayHeight();

	public void setScreenDisplayHeight(String screenDisplayHeight);

	public String getUsernamePositionX();

	public void setUsernamePositionX(String usernamePositionX);

	public String getUsernamePositionY();

	public void setUsernamePositionY(String usernamePositionY);

	public String getUsernamePositionState();

	public void setUsernamePositionState(String usernamePositionState);

	public String getPasswdPositionX();

	public void setPasswdPositionX(String passwdPositionX);

	public String getPasswdPositionY();

	public void setPasswdPositionY(String passwdPositionY);

	public String getPasswdPositionState();

	public void setPasswdPositionState(String passwdPositionState);

	public String getConfirmPositionX();

	public void setConfirmPositionX(String confirmPositionX);

	public String getConfirmPositionY();

	public void setConfirmPositionY(String confirmPositionY);

	public String getConfirmPositionState();

	public void setConfirmPositionState(String confirmPositionState);

	public String getState();

	public void setState(String state);
	
	public String getAuthCodePositionX() ;

	public void setAuthCodePositionX(String authCodePositionX) ;

	public String getAuthCodePositionY() ;

	public void setAuthCodePositionY(String authCodePositionY) ;

	public String getAuthCodePositionState();

	public void setAuthCodePositionState(String authCodePositionState) ;
	/**
	 * 是否需要输入用户名
	 * @return
	 */
	boolean ssoUsername();
	
	/**
	 * 是否需要输入密码
	 * @return
	 */
	boolean ssoPassword();
	
	/**
	 * 是否需要确认
	 * @return
	 */
	boolean ssoConfirm();

	/**
	 * Answers for the auth-code field what the three methods above answer for username, password
	 * and confirm.
	 */
	boolean ssoAuthCode();
}
