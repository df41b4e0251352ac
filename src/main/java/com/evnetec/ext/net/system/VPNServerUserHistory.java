/*
 * Mutable bean binding one user to a VPN server: user and display names, the server id and bound
 * VPN address, client token, client and server key pairs, allowed routes, and start, end and
 * creation times. It also holds a list of records of the same type, so one object can carry its
 * own history. Every accessor reads or writes one field directly. The identifier pair implements
 * Identifiable.
 */
package com.evnetec.ext.net.system;

import com.evnetec.ext.net.auth.Identifiable;

import java.util.Date;
import java.util.List;

/**
 * vpn服务器用户绑定关系
 *
 */
public class VPNServerUserHistory implements Identifiable {

	private String identifier;

	private String user_id; // 用户id
	private String username; // 用户名
	private String client_display_username; // 客户端显示用户名
	/**
	 * Holds the server's id as a plain string; nothing here checks it against any
	 * VPNServerInformation identifier.
	 */
	private String vpn_server_id; // 绑定vpn服务ID
	private String bind_vpn_ip; // 绑定vpn_ip地址
	private String client_token; // 客户端token
	private String client_pri_key; // 客户端私钥
	private String client_pub_key; // 客户端公钥
	private String server_pri_key; // 服务器端私钥
	private String server_pub_key; // 服务器端公钥
	/**
	 * Kept as one string as given; any list format is left to the code that reads it.
	 */
	private String allowed_ips; // 路由转发ip

	/**
	 * The three Date fields are stored and returned as the same objects, so later changes to a
	 * passed Date show up here.
	 */
	private Date start_time;
	private Date end_time;
	private Date create_time; // 创建时间

	/**
	 * Null until setHistories is called; nothing prevents a record from appearing in its own list.
	 */
	private List<VPNServerUserHistory> histories; // 历史记录

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getClient_display_username() {
		return client_display_username;
	}

	public void setClient_display_username(String client_display_username) {
		this.client_display_username = client_display_username;
	}

	public String getVpn_server_id() {
		return vpn_server_id;
	}

	public void setVpn_server_id(String vpn_server_id) {
		this.vpn_server_id = vpn_server_id;
	}

	public String getBind_vpn_ip() {
		return bind_vpn_ip;
	}

	public void setBind_vpn_ip(String bind_vpn_ip) {
		this.bind_vpn_ip = bind_vpn_ip;
	}

	public String getClient_token() {
		return client_token;
	}

	public void setClient_token(String client_token) {
		this.client_token = client_token;
	}

	public String getClient_pri_key() {
		return client_pri_key;
	}

	public void setClient_pri_key(String client_pri_key) {
		this.client_pri_key = client_pri_key;
	}

	public String getClient_pub_key() {
		return client_pub_key;
	}

	public void setClient_pub_key(String client_pub_key) {
		this.client_pub_key = client_pub_key;
	}

	public String getServer_pri_key() {
		return server_pri_key;
	}

	public void setServer_pri_key(String server_pri_key) {
		this.server_pri_key = server_pri_key;
	}

	public String getServer_pub_key() {
		return server_pub_key;
	}

	public void setServer_pub_key(String server_pub_key) {
		this.server_pub_key = server_pub_key;
	}

	public String getAllowed_ips() {
		return allowed_ips;
	}

	public void setAllowed_ips(String allowed_ips) {
		this.allowed_ips = allowed_ips;
	}

	public Date getStart_time() {
		return start_time;
	}

	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns the held list itself, so adding to it changes this record's history.
	 */
	public List<VPNServerUserHistory> getHistories() {
		return histories;
	}

	public void setHistories(List<VPNServerUserHistory> histories) {
		this.histories = histories;
	}

}
