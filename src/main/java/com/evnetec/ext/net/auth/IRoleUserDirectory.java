package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * Links roles and users. Lookups go by role identifier or by username.
 */
public interface IRoleUserDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAll();

	/**
	 * 角色的所有用户
	 * 
	 * @param identifier
	 * @return
	 */
	public List<ObjectType> getObjectByRoleIdentifier(String identifier);

	/**
	 * 用户拥有的所有角色
	 * 
	 * @param username
	 * @return
	 */
	public List<ObjectType> getRolesByUsername(String username);

	/**
	 * 删除角色用户对象
	 * 
	 * @param identifier
	 */
	public void remove(String identifier);

	/**
	 * 删除角色用户对象
	 *
	 * @param identifier 用户标识
	 */
	void removeByUserIdentifier(String identifier);
	
	Integer insert(ObjectType object);
	
	void insertObjects(List<ObjectType> objects);

	/**
	 * Takes RoleUserModel directly rather than ObjectType.
	 */
	void insertRoleUsers(List<RoleUserModel> objects);
	
	void removeAll();
	
	
	
}
