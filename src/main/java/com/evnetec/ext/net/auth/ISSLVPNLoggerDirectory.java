/*
 * Persists and queries SSL VPN log records. Records can be saved singly or in bulk and updated.
 * One record can be fetched by ticket, or a list matching a filled-in example object.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISSLVPNLoggerDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	/**
	 * 保存登录日志
	 * 
	 * @param object
	 */
	public void saveSSLVPNLogger(ObjectType object);

    /**
     * Bulk form of saveSSLVPNLogger.
     */
    public void saveSSLVPNLoggers(List<ObjectType> objects);

	/**
	 * 更新登录日志状态
	 * 
	 * @param object
	 */
	public void updateSSLVPNLogger(ObjectType object);

	/**
	 * Returns a single record, not a list, for the ticket.
	 */
	public ObjectType getSSLVPNLogger(String ticket);

	/**
	 * 查询指定用户的登录日志信息
	 * 
	 * @param object
	 * @return
	 */
	public List<ObjectType> getSSLVPNLoggers(ObjectType object);
}
