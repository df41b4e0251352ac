/*
 * Data access for role-connection links: list all, list by role identifier, insert singly or in
 * bulk, and remove one by identifier or all at once.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IRoleConnectionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAll();

	public List<ObjectType> getObjectByRoleIdentifier(String identifier);
	
    void remove(String identifier);
	
	Integer insert(ObjectType object);
	
	void insertObjects(List<ObjectType> objects);
	
	void removeAll();
}
