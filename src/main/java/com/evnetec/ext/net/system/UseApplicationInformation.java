/*
 * Record of one application use: session model, client platform, application name, path and
 * parameter, and its start and end times.
 */
package com.evnetec.ext.net.system;

import java.util.Date;

/**
 * 用户使用应用信息
 * 
 *
 */
public class UseApplicationInformation {

	private String identifier; // 回话唯一标识
	private SessionModelType type; // 回话类型
	private UseClientPlatform platform; // 客户端平台
	private String name; // 应用名称
	private String path; // 应用路径
	private String pathParameter; // 应用路径参数
	private Date startTime; // 开始时间
	private Date endTime; // 结束时间

}
