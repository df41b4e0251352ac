package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * Holds the department relations, which are stored apart from the department records themselves.
 */
public interface IDepartmentRelationDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 查询所有部门
	 * @return
	 */
	public List<ObjectType> getAll();
	
	/**
	 * 查询指定部门的子部门
	 * @return
	 */
	public List<ObjectType> getChildDepartments(String identifier);
	
	/**
	 * 查询指定部门的父部门
	 * @return
	 */
	public ObjectType getParentDepartment(String identifier);
	
	/**
	 * 根据部门编号查询部门信息
	 * @param identifier
	 * @return
	 */
	public ObjectType getObjectByIdentifier(String identifier);

	/**
	 * 根据部门名称查询部门信息
	 * @param name
	 * @return
	 */
	public ObjectType getObjectByName(String name);


	public void remove(String identifier);

	/**
	 * 保存部门关系
	 * @param object
	 */
	public Integer insert(ObjectType object);

	/**
	 * Batch insert with no return value, unlike the single insert.
	 */
	public void insertObjects(List<ObjectType> object);

	/**
	 * 删除所有部门关系
	 */
	public void removeAll();


	public void update(ObjectType object);
}
