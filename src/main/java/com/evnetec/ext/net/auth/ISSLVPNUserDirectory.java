/*
 * Stores SSL VPN user status records. They can be saved singly or in bulk and updated, fetched by
 * ticket, or listed by example object.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISSLVPNUserDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 保存状态
	 * 
	 * @param object
	 */
	public void saveSSLVPNUser(ObjectType object);

    public void saveSSLVPNUsers(List<ObjectType> objects);

	/**
	 * 更新当前状态
	 * 
	 * @param object
	 */
	public void updateSSLVPNUser(ObjectType object);

	/**
	 * 根据ticket号查询VPN状态
	 *
	 * @param ticket
	 */
	public ObjectType getSSLVPNUser(String ticket);

	/**
	 * A ticket lookup separate from getSSLVPNUser; which records it selects is defined by the
	 * implementation.
	 */
	public ObjectType getExpiredSSLVPNUser(String ticket);

	/**
	 * Lists the records matching the given example object.
	 */
	public List<ObjectType> getSSLVPNUsers(ObjectType object);
}
