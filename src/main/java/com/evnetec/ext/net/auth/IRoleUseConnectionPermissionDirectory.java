/*
 * Data access for role connection permissions. Most lookups take one identifier and return
 * ObjectType lists. getAppSizePermissionByIdentifiers instead takes a list of identifiers and
 * returns RolePermissionModel objects.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IRoleUseConnectionPermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType>{
	
	public List<ObjectType> getAll();
	
	/**
	 * Generic lookup by identifier, separate from the permission queries below.
	 */
	public List<ObjectType> getObjectsByIdentifier(String identifier);
	
	
	/**
	 * 根据角色id查找该角色拥有的连接权限
	 * @param identifier 角色id
	 * @return
	 */
	public List<ObjectType> getPermissionsByUserIdentifier(String identifier);

	/**
	 * Another permission query keyed by the same kind of identifier as
	 * getPermissionsByUserIdentifier; the set it returns is defined by the implementation.
	 */
	public List<ObjectType> getAllPermissionsByUserIdentifier(String identifier);

	public List<ObjectType> getAppSizePermissionByUserIdentifier(String identifier);

	/**
	 * 删除角色对象
	 * @param identifier
	 */
	public void remove(String identifier);
	
	/**
	 * 根据标识列表查询角色拥有的权限
	 * @param list
	 * @return
	 */
	public List<RolePermissionModel> getAppSizePermissionByIdentifiers(List<String> list);
	/**
	 * 保存用户角色拥有的权限
	 * @param list
	 * @return
	 */
	public Integer insertObjects(List<ObjectType> list);

}
