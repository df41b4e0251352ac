/*
 * Abstract contract for VPNRouterRoleGatewaysModel entries: list them all or per username, remove
 * by id, insert one or a list, and update.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNRouterRoleGatewaysService {
    public abstract List<VPNRouterRoleGatewaysModel> getAll();

    public abstract List<VPNRouterRoleGatewaysModel> getGateways(String username);

    public abstract void remove(String id);

    public abstract Integer insert(VPNRouterRoleGatewaysModel vpnRouterRoleGatewaysModel);

    public abstract void insertObjects(List<VPNRouterRoleGatewaysModel> objects);

    public abstract void update(VPNRouterRoleGatewaysModel vpnRouterRoleGatewaysModel);
}
