/*
 * Abstract contract for VPNGatewayMachine records, queryable by sample machine, by a
 * VPNGatewayRoleModel or by username; getGateway returns a List despite its singular name.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractVPNGatewayMachineService {
    public abstract List<VPNGatewayMachine> getAll();

    public abstract List<VPNGatewayMachine> getGateway(VPNGatewayMachine vpnGatewayMachine);

    public abstract List<VPNGatewayMachine> getGateways(VPNGatewayRoleModel vpnGatewayRoleModel);

    public abstract List<VPNGatewayMachine> getGatewaysByUsername(String username);

    public abstract void remove(String id);

    /**
     * Returns a boxed Integer, so the result may be null.
     */
    public abstract Integer insert(VPNGatewayMachine vpnGatewayMachine);

    public abstract void insertObjects(List<VPNGatewayMachine> vpnGatewayMachines);

    public abstract void update(VPNGatewayMachine vpnGatewayMachine);
}
