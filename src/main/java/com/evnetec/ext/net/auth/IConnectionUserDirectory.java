package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * <br/>
 * <p>
 * 类描述：连接Connection用户与资源关系访问接口
 */
public interface IConnectionUserDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 获取所有连接 用户
	 * @return
	 */
	public List<ObjectType> getAlls();
	
	/**
	 * 根据记录标识Identifier获取Connection用户对象
	 * @param identifier 记录id
	 * @return
	 */
	public ObjectType getConnectionUser(String identifier);
	
	
	/**
	 * Looks up by the fields of a sample object rather than by identifier. Which fields are
	 * matched is set by the implementation.
	 */
	public ObjectType getConnectionUserByObj(ObjectType object);
	
	/**
	 * 插入Connection用户对象
	 * @param object
	 * @return
	 */
	public int insertConnectionUser(ObjectType object);
	
	/**
	 * 更新Connection用户记录
	 * @param object
	 */
	public void updateConnectionUser(ObjectType object);
	

	/**
	 * 删除Connection用户
	 * @param object
	 */
	public void deleteConnectionUser(ObjectType object);
}
