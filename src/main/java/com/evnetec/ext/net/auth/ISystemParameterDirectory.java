/*
 * Named system parameter storage: fetch one by name or all, insert singly or in bulk, and delete
 * by name or all.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISystemParameterDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAll();

	public ObjectType getParameter(String name);

	public int insertParameter(ObjectType object);

	public int insertParameters(List<ObjectType> objects);

	/**
	 * Deletion is keyed by parameter name, the same key getParameter uses.
	 */
	public void delete(String name);

	public void deleteAll();

	/**
	 * 更新参数信息
	 *
	 * @param object
	 */
	public void update(Object object);
}
