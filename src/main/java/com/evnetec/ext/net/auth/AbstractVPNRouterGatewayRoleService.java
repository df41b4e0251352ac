/*
 * Abstract contract for VPNGatewayRoleModel records, listable in full or by a connectionType
 * String, with an insert that returns a boxed Integer.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNRouterGatewayRoleService {
    public abstract List<VPNGatewayRoleModel> getAll();

    public abstract List<VPNGatewayRoleModel> getAllByConnectionType(String connectionType);

    public abstract void remove(String id);

    public abstract Integer insert(VPNGatewayRoleModel vpnGatewayRoleModel);

    public abstract void update(VPNGatewayRoleModel vpnGatewayRoleModel);
}
