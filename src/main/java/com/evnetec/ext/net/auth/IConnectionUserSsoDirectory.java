package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * <br/>
 * <p>
 * 类描述：单点登录与资源安全连接关系访问接口
 */
public interface IConnectionUserSsoDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * Takes a free-form condition string, unlike selectCUS, which takes an identifier. The
	 * condition's format is set by the implementation.
	 */
	public List<ObjectType> selectAllCUS(String condition);
	/**
	 * 获取所有单点登录Connection权限
	 * @return
	 */
	public List<ObjectType> selectCUS(String identifier);

	/**
	 * 获取单点登录权限
	 * @return
	 */
	public ObjectType selectCUSByUserConnectionId(ObjectType object);
	
	/**
	 * 删除单点登录Connection权限
	 */
	public void deleteCUS(String userIdentifier);

	/**
	 * 删除单点登录Connection权限
	 */
	public void deleteByUserAnConnectionCUS(ObjectType identifier);

	/**
	 * 插入单点Connection登录权限对象
	 * @param object
	 * @return
	 */
	public int insertCUS(ObjectType object);

	/**
	 * 更新单点登录Connection权限对象数据
	 * @param object
	 */
	public void updateCUS(ObjectType object);
}
