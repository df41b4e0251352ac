/*
 * Data access for gateway roles. getUserGatewayRoles is typed to VPNGatewayRoleModel rather than
 * the generic ObjectType used elsewhere.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IGatewayRoleDirectory<ObjectType extends Identifiable>
		extends
			Directory<ObjectType> {

	public List<ObjectType> getAll();

	public List<VPNGatewayRoleModel> getUserGatewayRoles(String username);

	public void remove(String identifier);

	public Integer insert(ObjectType gatewayRole);

	public void update(ObjectType object);
}
