/*
 * Mutable bean describing one VPN server: its name and address, the network card and tunnel
 * interface it uses, inner and outer ports, protocol, counters and status, and creation time.
 * Every accessor reads or writes one field directly with no checks. The identifier pair implements
 * Identifiable.
 */
package com.evnetec.ext.net.system;

import com.evnetec.ext.net.auth.Identifiable;

import java.util.Date;

public class VPNServerInformation implements Identifiable {

	/**
	 * Exposed through the Identifiable overrides below, so code that handles Identifiable objects
	 * can read and write it without knowing this class.
	 */
	private String identifier;

	private String name; // vpn服务名称
	private String ipaddress; // vpn服务ip
	/**
	 * Set and read only through its accessors, and no format check is applied.
	 */
	private String machine_pub_hostname;
	private String network_card_name; // 网卡名称
	private String network_card_ipaddress; // 网卡ip
	private String network_card_mask; // 网卡子网掩码
	private String network_card_dns; // 网卡域名解析dns
	private String network_card_tsf_iface; // tunnel通道网卡名称
	/**
	 * Ports are kept as strings, so nothing here checks that they are numeric or in range.
	 */
	private String machine_pri_port; // 对内端口
	private String machine_pub_port; // 对外端口
	/**
	 * Free text, and no check limits it to udp or tcp.
	 */
	private String vpn_connected_type; // udp / tcp协议
	/**
	 * The int counters are 0 until set, and the setters also accept negative values.
	 */
	private int connections; // 连接用户数
	private int activitys; // 激活数量
	private int status; // 状态

	/**
	 * The setter stores the given Date object and the getter returns that same object, so changing
	 * it afterwards changes this record.
	 */
	private Date create_time; // 创建时间

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNetwork_card_name() {
		return network_card_name;
	}

	public void setNetwork_card_name(String network_card_name) {
		this.network_card_name = network_card_name;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getMachine_pub_hostname() {
		return machine_pub_hostname;
	}

	public void setMachine_pub_hostname(String machine_pub_hostname) {
		this.machine_pub_hostname = machine_pub_hostname;
	}

	public String getNetwork_card_ipaddress() {
		return network_card_ipaddress;
	}

	public void setNetwork_card_ipaddress(String network_card_ipaddress) {
		this.network_card_ipaddress = network_card_ipaddress;
	}

	public String getNetwork_card_mask() {
		return network_card_mask;
	}

	public void setNetwork_card_mask(String network_card_mask) {
		this.network_card_mask = network_card_mask;
	}

	public String getNetwork_card_dns() {
		return network_card_dns;
	}

	public void setNetwork_card_dns(String network_card_dns) {
		this.network_card_dns = network_card_dns;
	}

	public String getNetwork_card_tsf_iface() {
		return network_card_tsf_iface;
	}

	public void setNetwork_card_tsf_iface(String network_card_tsf_iface) {
		this.network_card_tsf_iface = network_card_tsf_iface;
	}

	public String getMachine_pri_port() {
		return machine_pri_port;
	}

	public void setMachine_pri_port(String machine_pri_port) {
		this.machine_pri_port = machine_pri_port;
	}

	public String getMachine_pub_port() {
		return machine_pub_port;
	}

	public void setMachine_pub_port(String machine_pub_port) {
		this.machine_pub_port = machine_pub_port;
	}

	public String getVpn_connected_type() {
		return vpn_connected_type;
	}

	public void setVpn_connected_type(String vpn_connected_type) {
		this.vpn_connected_type = vpn_connected_type;
	}

	public int getConnections() {
		return connections;
	}

	public void setConnections(int connections) {
		this.connections = connections;
	}

	public int getActivitys() {
		return activitys;
	}

	public void setActivitys(int activitys) {
		this.activitys = activitys;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

}
