/*
 * Data access for roles. It looks roles up by username, department, identifier and name, and
 * navigates the role hierarchy through parent and child queries.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IRoleDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 所有角色
	 * 
	 * @return
	 */
	public List<ObjectType> getAll();

	/**
	 * 所有用户角色
	 * 
	 * @param username
	 * @return
	 */
	public List<ObjectType> getUserRolesByUsername(String username);

	/**
	 * 查询部门的所有角色列表
	 * 
	 * @return
	 */
	public List<ObjectType> getObjectsByDepartment(String departIdentifier);

	/**
	 * 根据角色id查询角色信息
	 * 
	 * @return
	 */
	public ObjectType getObjectByIdentifier(String identifier);


	/**
	 * 根据角色名称查询角色信息
	 *
	 * @return
	 */
	public ObjectType getObjectByName(String name);

	/**
	 * Removes one role by identifier; removeAll below clears every role.
	 */
	public void remove(String identifier);

	/**
	 * 保存角色
	 * 
	 * @param object
	 */
	public Integer insert(ObjectType object);

	/**
	 * Bulk insert with no return value, unlike insert, which returns an Integer.
	 */
	public void insertObjects(List<ObjectType> object);

	/**
	 * 删除所有角色
	 */
	public void removeAll();

	/**
	 * 更新用户角色信息
	 * 
	 * @param object
	 */
	public void update(ObjectType object);

	/**
	 * Children of one role; the overload below takes a list of role ids and gathers the children
	 * of several roles in one call.
	 */
	public List<ObjectType> getChildRoles(String roleId);


	public List<ObjectType> getChildRoles(List<String> roleId);

	/**
	 * Returns a single object, so each role resolves to at most one parent here.
	 */
	public ObjectType getParentRole(String identifier);

	/**
	 * Matches on both the name and the department set on the given object, and returns a list, so
	 * several roles can match.
	 */
	List<ObjectType> getObjectByNameAndDepartment(ObjectType object);
}
