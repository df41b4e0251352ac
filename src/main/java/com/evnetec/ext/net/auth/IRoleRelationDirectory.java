/*
 * Data access for role relation records: list all, get the child roles of a role id, look one up
 * by identifier, and insert, update and remove.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IRoleRelationDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 所有角色关系
	 * 
	 * @return
	 */
	public List<ObjectType> getAll();

	/**
	 * 子角色列表
	 * 
	 * @return
	 */
	public List<ObjectType> getChildRoles(String roleId);

	/**
	 * 根据角色id查询角色信息
	 * 
	 * @return
	 */
	public ObjectType getObjectByIdentifier(String identifier);

	/**
	 * Removes one relation by identifier; removeAll clears every relation.
	 */
	public void remove(String identifier);

	/**
	 * 保存角色关系
	 * 
	 * @param object
	 */
	public Integer insert(ObjectType object);

	/**
	 * Bulk insert with no return value, unlike insert, which returns an Integer.
	 */
	public void insertObjects(List<ObjectType> object);

	/**
	 * 删除所有角色关系
	 */
	public void removeAll();

	/**
	 * 更新用户角色信息
	 * 
	 * @param object
	 */
	public void update(ObjectType object);
}
