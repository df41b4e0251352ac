/*
 * Queries and bulk-saves basic user information. It filters by activity, disabled state, role,
 * department identifier lists and username.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserBasicInformationDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAll();

	public List<ObjectType> selectAllActivityUsers();

	public List<ObjectType> selectAllDisabledUsers();

	/**
	 * Returns a list even though the lookup is by a single identifier.
	 */
	public List<ObjectType> getObjectByIdentifier(String identifier);

	public List<ObjectType> getRoleUsers(String identifier);

	public List<ObjectType> getUserInfosByDepartmentIdentifiers(List<String> departmentIdentifiers);

	/**
	 * Combines one user identifier with a list of department identifiers in a single query.
	 */
	public List<ObjectType> getUserInfosByUserIdDpmIdentifiers(String identifier, List<String> departmentIdentifiers);

	public List<ObjectType> getUsersByUsername(String identifier);

	public List<ObjectType> getAllRoleUsers();

	public void remove(String identifier);

	/**
	 * Bulk insert; insertUserInfos below is a second bulk save with the same signature.
	 */
	public Integer insertObjects(List<ObjectType> list);

	/**
	 * 批量保存用户
	 * @param list
	 * @return
	 */
	public Integer insertUserInfos(List<ObjectType> list);


}
