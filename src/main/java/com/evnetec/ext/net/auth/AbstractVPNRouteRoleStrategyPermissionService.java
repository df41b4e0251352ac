/*
 * Abstract contract for VPNRouteCommandPermission entries grouped under a route role identifier: a
 * full listing, per-role lookup, per-role removal, single update, and save of one entry or a list.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNRouteRoleStrategyPermissionService {
    public abstract List<VPNRouteCommandPermission> getVPNRouteCommandPermissions();

    public abstract List<VPNRouteCommandPermission> getVPNRouteCommandPermissionsByRouteRoleIdentifier(String identifier);

    public abstract void removeVPNRouteCommandPermissionByRouteRoleIdentifier(String identifier);

    public abstract void updateVPNRouteCommandPermission(VPNRouteCommandPermission vpnRouteCommandPermission);

    public abstract void saveVPNRouteCommandPermission(VPNRouteCommandPermission vpnRouteCommandPermission);

    /**
     * List form of saveVPNRouteCommandPermission.
     */
    public abstract void saveVPNRouteCommandPermissions(List<VPNRouteCommandPermission> vpnRouteCommandPermissions);
}
