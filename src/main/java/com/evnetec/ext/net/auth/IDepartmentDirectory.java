/*
 * Data access contract for departments. It covers lookups of all departments, of a user's
 * departments, and by identifier or name. It also navigates parent and child departments, and
 * inserts, bulk-inserts, updates and removes them. The child lookup has two overloads: one takes a
 * single identifier, the other a list, so the children of several departments can be fetched in
 * one call.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IDepartmentDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

    /**
     * 查询所有部门
     *
     * @return
     */
    public List<ObjectType> getAll();

    /**
     * 根据用户名查询部门
     *
     * @param username
     * @return
     */
    public List<ObjectType> getUserDeparts(String username);

    /**
     * 查询指定部门的子部门
     *
     * @return
     */
    public List<ObjectType> getChildDepartments(String identifier);

    /**
     * 查询指定部门的子部门
     *
     * @return
     */
    public List<ObjectType> getChildDepartments(List<String> identifiers);

    /**
     * 根据部门id列表查询部门
     *
     * @return
     */
    public List<ObjectType> selectDepartmentsByIdentifiers(List<String> identifiers);

    /**
     * 查询指定部门的父部门
     *
     * @return
     */
    public ObjectType getParentDepartment(String identifier);

    /**
     * 根据部门编号查询部门信息
     *
     * @param identifier
     * @return
     */
    public ObjectType getObjectByIdentifier(String identifier);

    /**
     * 根据部门名称查询部门信息
     *
     * @param name
     * @return
     */
    public ObjectType getObjectByName(String name);


    /**
     * Removes one department by its identifier; removeAll below clears every department instead.
     */
    public void remove(String identifier);

    /**
     * 保存部门
     *
     * @param object
     */
    public Integer insert(ObjectType object);

    /**
     * Bulk counterpart of insert; it returns nothing, while the single insert returns an Integer.
     */
    public void insertObjects(List<ObjectType> object);

    /**
     * 删除所有部门
     */
    public void removeAll();


    /**
     * Writes the values held by the given department object back to storage.
     */
    public void update(ObjectType object);
}
