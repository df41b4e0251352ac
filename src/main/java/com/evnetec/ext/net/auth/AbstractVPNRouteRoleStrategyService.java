/*
 * Abstract contract for VPNRouteCommand records, looked up by name, by identifier or as a list per
 * route role identifier, with save, update and removal by identifier.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNRouteRoleStrategyService {
    public abstract List<VPNRouteCommand> getVPNRouteCommands();

    public abstract List<VPNRouteCommand> getVPNRouteCommandsByRouteRoleIdentifier(String identifier);

    public abstract VPNRouteCommand getVPNRouteCommandByName(String name);

    public abstract VPNRouteCommand getVPNRouteCommandByIdentifier(String identifier);

    public abstract void removeVPNRouteCommandByIdentifier(String identifier);

    public abstract void updateVPNRouteCommand(VPNRouteCommand vpnRouteCommand);

    public abstract void saveVPNRouteCommand(VPNRouteCommand vpnRouteCommand);
}
