/*
 * Abstract contract for VPNRouterServers records; the lookup by name takes a whole sample object
 * and returns a List.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNRouterService {
    public abstract List<VPNRouterServers> getAll();

    public abstract List<VPNRouterServers> getVPNServerMachineByName(VPNRouterServers serverMachine);

    public abstract void remove(String id);

    public abstract Integer insert(VPNRouterServers vpnRouterServers);

    public abstract void update(VPNRouterServers vpnRouterServers);
}
