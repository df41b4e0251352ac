/*
 * Tracks online user records. They can be queried all at once, by username, by username and
 * connection id, or by machine id. Records can be inserted, updated and removed. Removal has two
 * overloads: one takes a username with a login time, the other only a username.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IOnlineUserDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 查询当前所有在线的用户信息
	 * 
	 * @return
	 */
	public List<ObjectType> getOnlineUsers();

	/**
	 * 查询当前指定用户信息
	 * 
	 * @return
	 */
	public List<ObjectType> getOnlineUsers(String username);


	/**
	 * 查询当前指定用户在使用的连接信息
	 * 
	 * @return
	 */
	public List<ObjectType> getOnlineUsers(String username,String connectionId);
	/**
	 * 根据IP查询在线用户信息
	 * 
	 * @return
	 */
	public List<ObjectType> getOnlineUsersByIp(String machineId);

	/**
	 * 清除指定用户的在线信息
	 */
	public void removeOnlineUser(String username, String loginTime);

	/**
	 * 清除指定用户上次在线的下线
	 * 
	 * @param username
	 */
	public void removeOnlineUser(String username);

	/**
	 * 记录当前用户在线的信息
	 * 
	 * @param object
	 */
	public String insertObject(ObjectType object);

	/**
	 * 更新当前用户在线的信息
	 * 
	 * @param object
	 */
	public void updateObject(ObjectType object);


	/**
	 * A second update entry point beside updateObject, taking the same record type; which fields
	 * it writes is set by the implementation.
	 */
	public void updateRDP(ObjectType object);
}
