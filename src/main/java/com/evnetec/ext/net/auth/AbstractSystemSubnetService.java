/*
 * Abstract contract for Subnet records, where deletion works either by object or by subnet name.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractSystemSubnetService {
    public abstract List<Subnet> getSubnets();

    public abstract void insertSubnet(Subnet subnet);

    public abstract void updateSubnet(Subnet subnet);

    public abstract void deleteSubnet(Subnet subnet);

    public abstract void deleteSubnet(String subnetName);
}
