package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * <br/>
 * <p>
 * 类描述：用户系统参数访问接口
 */
public interface IUserSystemParameterDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * Batch form of inserObject, and both return an int. Records are tied to a username, as
	 * selecteObjectsByUsername and isAdministrator show.
	 */
	public int inserObjects(List<ObjectType> objects);
	
	/**
	 * 根据用户名获取用户所拥有的系统参数
	 * @param username 用户名
	 * @return
	 */
	public List<ObjectType> selecteObjectsByUsername(String username);
	
	/**
	 * 插入用户所拥有的系统参数权限，即用户所拥有的菜单
	 * @param object
	 * @return
	 */
	public int inserObject(ObjectType object);
	
	/**
	 * 返回系统所有参数
	 * @return
	 */
	public List<ObjectType> selectAll();
	
	/**
	 * 更新用户所拥有的菜单权限
	 * @param object
	 */
	public void updateObject(ObjectType object);
	
	/**
	 * 删除用户所拥有的菜单权限
	 * @param object
	 */
	public void deleteObject(ObjectType object);
	
	
	/**
	 * 判断用户是否拥有管理员权限
	 * @param username 用户名
	 * @return
	 */
	public boolean isAdministrator(String username);

}
