/*
 * Stores per-user SSO field values for connections. Values can be read for a user, or for one user
 * and connection, and added singly or in bulk. They can be removed for a whole user or for one
 * user and field identifier.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISSOUserConnectionFieldValueDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<SSOUserConnectionFieldValue> getSSOUserConnectionFieldValues(String userIdentifier);

	public List<SSOUserConnectionFieldValue> getSSOUserConnectionFieldValues(
			String userIdentifier, String connectionIdentifier);

	public void removeSSOUserConnectionFieldValues(String userIdentifier);

	/**
	 * Narrower than the overload above: it removes only the value for one field identifier of the
	 * user.
	 */
	public void removeSSOUserConnectionFieldValue(String userIdentifier,
			String fieldIdentifier);

	public void addSSOUserConnectionFieldValue(
			SSOUserConnectionFieldValue value);

	public void addSSOUserConnectionFieldValues(
			List<SSOUserConnectionFieldValue> values);
}
