package com.evnetec.ext.net.system;

/**
 * 应用机回话模型定义
 * 
 *
 */
public enum SessionModelType {
	/**
	 * 远程应用
	 */
	REMOTE_APP_MODEL,
	/**
	 * 桌面客户端
	 */
	DESKTOP_CLIENT_APP_MODEL,
	/**
	 * H5单应用
	 */
	WEB_H5_TC2CRD_SINGLE_APP_MODEL,
	/**
	 * H5桌面(多应用)
	 */
	WEB_H5_TC2CRD_DESKTOP_MODEL
}
