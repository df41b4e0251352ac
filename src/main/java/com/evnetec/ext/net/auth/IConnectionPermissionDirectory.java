/*
 * Directory contract for permission records: listing all or per username, matching a sample
 * object, inserting one or a collection with int results, plus update and delete.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface IConnectionPermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	List<ObjectType> getAllPermissions();

	public List<ObjectType> getPermissions(String username);

	public ObjectType getPermissionByParameterObj(ObjectType evneTecSsoToken);

	int insertPermission(ObjectType permission);

	int insertPermissions(Collection<ObjectType> permissions);
	
	void updatePermission(ObjectType evneTecSsoToken);
	
	void deletePermission(ObjectType evneTecSsoToken);

}
