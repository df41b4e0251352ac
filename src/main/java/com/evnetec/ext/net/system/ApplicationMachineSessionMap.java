/*
 * Static registry of application machines keyed by IP address and shared across the JVM, plus
 * shortcuts that return fixed SessionModelType constants. Machines are registered with
 * addMachineSession. A user reaches a machine only through addUser, after that machine is
 * registered.
 */
package com.evnetec.ext.net.system;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 应用机回话
 */
public class ApplicationMachineSessionMap {

	/**
	 * 获取RemoteAPP Model
	 */
	static public SessionModelType getRemoteAppModel() {
		return SessionModelType.REMOTE_APP_MODEL;
	}

	/**
	 * 获取客户端APP Model
	 */
	static public SessionModelType getClientAppModel() {
		return SessionModelType.DESKTOP_CLIENT_APP_MODEL;
	}

	/**
	 * 获取H5单APP Model
	 */
	static public SessionModelType getH5SingleAppModel() {
		return SessionModelType.WEB_H5_TC2CRD_SINGLE_APP_MODEL;
	}

	/**
	 * 获取H5多APP Model
	 */
	static public SessionModelType getH5MultiAppModel() {
		return SessionModelType.WEB_H5_TC2CRD_DESKTOP_MODEL;
	}

	/**
	 * 临时存储应用机数据
	 */
	public static final ConcurrentMap<String, ApplicationMachine> appSessionMachineMap = new ConcurrentHashMap<>();

	/**
	 * 添加一台应用机
	 * 
	 * @param machineIPAddress
	 * @param machine
	 */
	static public void addMachineSession(String machineIPAddress, ApplicationMachine machine) {
		// putIfAbsent keeps the first machine registered for an address; a later call with the
		// same address is ignored rather than replacing it.
		appSessionMachineMap.putIfAbsent(machineIPAddress, machine);
	}

	/**
	 * 判断应用机是否已存在
	 * 
	 * @param machineIPAddress
	 */
	static public boolean containsMachine(String machineIPAddress) {
		return appSessionMachineMap.containsKey(machineIPAddress);
	}

	/**
	 * 添加用户信息
	 * 
	 * @param machineIPAddress
	 * @param user
	 */
	static public void addUser(String machineIPAddress, ApplicationMachineUser user) {
		// If no machine is registered under the address, the user is dropped without an error.
		if (containsMachine(machineIPAddress)) {
			appSessionMachineMap.get(machineIPAddress).addUser(user);
		}
	}

}
