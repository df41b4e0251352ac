/*
 * Data access for role auto-open connection records. Although the interface is generic in
 * ObjectType, its queries, inserts and updates all use RoleAutoOpenConnection directly.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IRoleAutoOpenConnectionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<RoleAutoOpenConnection> getAll();

	public List<RoleAutoOpenConnection> getRoleConnectionsBuUsername(String name);

	/**
	 * Keyed by a role identifier even though the parameter is called name.
	 */
	public List<RoleAutoOpenConnection> getRoleConnectionsByRoleIdentifier(String name);
	
	void remove(String identifier);
	
	Integer insert(RoleAutoOpenConnection object);
	
	Integer insertObjects(List<RoleAutoOpenConnection> objects);

	void update(RoleAutoOpenConnection object);
}
