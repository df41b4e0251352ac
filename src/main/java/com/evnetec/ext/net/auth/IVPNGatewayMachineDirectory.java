/*
 * Data access for VPN gateway machines. Besides listing, insert, update and remove, three lookups
 * return VPNGatewayMachine lists. They select by an example object, by a VPNGatewayRoleModel, or
 * by username.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IVPNGatewayMachineDirectory<ObjectType extends Identifiable>
		extends
			Directory<ObjectType> {

	/**
	 * 查询所有网关机器
	 *
	 * @return
	 */
	public List<ObjectType> getAll();

	/**
	 * 查询网关机器列表
	 * 
	 * @return
	 */
	public List<VPNGatewayMachine> getGateway(ObjectType object);

	/**
	 * 根据网关角色查询网关机器列表
	 * 
	 * @return
	 */
	public List<VPNGatewayMachine> getGateways(
			VPNGatewayRoleModel vpnGatewayRole);

	/**
	 * 根据用户名查询网关机器列表
	 * 
	 * @return
	 */
	public List<VPNGatewayMachine> getGatewaysByUsername(String username);

	/**
	 * Removes one gateway machine by identifier.
	 */
	public void remove(String identifier);

	/**
	 * 保存网关机器
	 * 
	 * @param object
	 */
	public Integer insert(ObjectType object);

	/**
	 * Bulk insert; returns an Integer, like the single insert.
	 */
	public Integer insertObjects(List<ObjectType> object);

	/**
	 * 更新网关机器信息
	 * 
	 * @param object
	 */
	public void update(ObjectType object);
}
