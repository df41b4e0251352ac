/*
 * Storage contract for SSO position records: list all, list the records of one connection
 * identifier, look one up by identifier, insert one or many, update, and remove one or all.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IConnectionSsoPositionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType>  {

	public List<ObjectType> getAll();

	/**
	 * Returns a list, so more than one position record can come back for a single connection
	 * identifier.
	 */
	public List<ObjectType> getPositions(String connectionIdentifier);

	public ObjectType getObjectByIdentifier(String identifier);

	public void remove(String id);

	public Integer insert(ObjectType object);

	public void insertObjects(List<ObjectType> objects);

	public void removeAll();

	public void update(ObjectType object);
}
