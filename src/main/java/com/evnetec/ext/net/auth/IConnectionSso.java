/*
 * Identifiable contract for per-application single-sign-on placement data, keyed by an Integer
 * application ID. It holds String X and Y positions for username, password and Confim, plus one
 * Integer state for each of those three. Only accessors are declared, so storage and coordinate
 * meaning rest with implementations.
 */
package com.evnetec.ext.net.auth;

public interface IConnectionSso  extends Identifiable {

	Integer getApplicationId();

	void setApplicationId(Integer applicationId);

	String getUsernamePositionX();

	void setUsernamePositionX(String usernamePositionX);

	String getUsernamePositionY();

	void setUsernamePositionY(String usernamePositionY);

	String getPasswordPositionX();

	void setPasswordPositionX(String passwordPositionX);

	String getPasswordPositionY();

	void setPasswordPositionY(String passwordPositionY);

	String getConfimPositionX();

	void setConfimPositionX(String confimPositionX);

	String getConfimPositionY();

	void setConfimPositionY(String confimPositionY);

	Integer getConfimState();

	void setConfimState(Integer confimState);

	Integer getUsernameState();

	void setUsernameState(Integer usernameState);

	Integer getPasswordState();

	void setPasswordState(Integer passwordState);

}
