/*
 * Plain data holder for product and license facts: main, sandbox and web version strings, a serial
 * version UID, and user limits for SSL VPN, sandbox and cloud storage. It also keeps an end time,
 * a license code and a client name. Everything is stored as a String with no parsing or
 * validation, and the three filling constructors each set a different subset, leaving the rest
 * null. No constructor sets sandboxVersion or webVersion; they are only reachable through their
 * setters.
 */
package com.evnetec.ext.net.auth;

/**
 * 基本参数
 * 
 */
public class FactoryInformation {

	/**
	 * 主版本号
	 */
	private String version;
	
	/**
	 * 沙盒版本号
	 */
	private String sandboxVersion;
	
	/**
	 * web 版本号
	 */
	private String webVersion;

	/**
	 * 序列版本号
	 */
	private String serialVersionUID;

	/**
	 * sslvpn Users
	 */
	private String sslVpnUsers;

	/**
	 * Sandbox Users
	 */
	private String sandboxUsers;

	/**
	 * Cloud Storage Users
	 */
	private String cloudStorageUsers;

	/**
	 * 失效日期
	 */
	private String endTime;
	
	/**
	 * license code码
	 */
	private String license;
	
	/**
	 * 客户端名称
	 */
	private String clientName;

	/**
	 * @return version 主版本号
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            主版本号
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return serialVersionUID 序列版本号
	 */
	public String getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * @param serialVersionUID
	 *            序列版本号
	 */
	public void setSerialVersionUID(String serialVersionUID) {
		this.serialVersionUID = serialVersionUID;
	}

	/**
	 * @return 允许最大SSLVPN用户数
	 */
	public String getSslVpnUsers() {
		// Returned exactly as stored; callers treating it as a number must handle null or
		// non-numeric text themselves.
		return sslVpnUsers;
	}

	/**
	 * @param sslVpnUsers
	 *            允许最大SSLVPN用户数
	 */
	public void setSslVpnUsers(String sslVpnUsers) {
		this.sslVpnUsers = sslVpnUsers;
	}


	/**
	 * @return 允许最大Sandbox用户数
	 */
	public String getSandboxUsers() {
		return sandboxUsers;
	}

	/**
	 * @param sandboxUsers
	 *            允许最大Sandbox用户数
	 */
	public void setSandboxUsers(String sandboxUsers) {
		this.sandboxUsers = sandboxUsers;
	}
	/**
	 * @return 允许最大Cloud Storage用户数
	 */
	public String getCloudStorageUsers() {
		return cloudStorageUsers;
	}

	/**
	 * @param cloudStorageUsers
	 *            允许最大Cloud Storage用户数
	 */
	public void setCloudStorageUsers(String cloudStorageUsers) {
		this.cloudStorageUsers = cloudStorageUsers;
	}
	/**
	 * @return 失效日期
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            失效日期
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Sets the user limits and end time, leaving license, clientName, sandboxVersion and
	 * webVersion null.
	 */
	public FactoryInformation(String version,
			String serialVersionUID, String sslVpnUsers, String sandboxUsers,String cloudStorageUsers,
			String endtime) {
		super();
		this.version = version;
		this.serialVersionUID = serialVersionUID;
		this.sslVpnUsers=sslVpnUsers;
		this.sandboxUsers=sandboxUsers;
		this.cloudStorageUsers=cloudStorageUsers;
		this.endTime = endtime;
		
	}


	/**
	 * The user-limit fields stay null for objects built this way, so their three getters return
	 * null.
	 */
	public FactoryInformation(String version,
			String serialVersionUID, String endtime,String license,String clientName) {
		super();
		this.version = version;
		this.serialVersionUID = serialVersionUID;
		this.endTime = endtime;
		this.license=license;
		this.clientName=clientName;
	}
	
	/**
	 * Sets every field except sandboxVersion and webVersion.
	 */
	public FactoryInformation(String version,
			String serialVersionUID, String sslVpnUsers, String sandboxUsers,
			String cloudStorageUsers, String endtime, String license,String clientName) {
		super();
		this.version = version;
		this.serialVersionUID = serialVersionUID;
		this.sslVpnUsers=sslVpnUsers;
		this.sandboxUsers=sandboxUsers;
		this.cloudStorageUsers=cloudStorageUsers;
		this.endTime = endtime;
		this.license=license;
		this.clientName=clientName;
	}
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public FactoryInformation() {

	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getSandboxVersion() {
		return sandboxVersion;
	}

	public void setSandboxVersion(String sandboxVersion) {
		this.sandboxVersion = sandboxVersion;
	}

	public String getWebVersion() {
		return webVersion;
	}

	public void setWebVersion(String webVersion) {
		this.webVersion = webVersion;
	}
	
}
