/*
 * Holds one user's SSO credentials for an application: an Integer application id, a user id, and a
 * username, password and auth code.
 */
package com.evnetec.ext.net.auth;

/**
 * 单点登录用户Connection权限对象接口
 */
public interface IConnectionUserSso extends Identifiable {

	/**
	 * The application id is an Integer, unlike the String properties, so it may be null.
	 */
	public Integer getApplicationId();

	public void setApplicationId(Integer applicationId);

	public String getUserId();

	public void setUserId(String userId);

	public String getUsername();
	
	public void setUsername(String username);

	public String getPassword();

	public void setPassword(String password);
	
	/**
	 * 验证码
	 * @return
	 */
	public String getAuthCode();

	public void setAuthCode(String authCode);
}
