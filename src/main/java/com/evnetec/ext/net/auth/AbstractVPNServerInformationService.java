/*
 * Abstract contract for VPNServerInformation entries from the system package, fetched by an IP
 * String or by a sample object.
 */
package com.evnetec.ext.net.auth;

import com.evnetec.ext.net.system.VPNServerInformation;

import java.util.List;

public abstract class AbstractVPNServerInformationService {
    public abstract List<VPNServerInformation> getVPNServerInformations();

    /**
     * Overloaded with the sample-object form, so a bare null argument will not compile without a
     * cast.
     */
    public abstract VPNServerInformation getVPNServerInformation(String IP);

    public abstract VPNServerInformation getVPNServerInformation(VPNServerInformation vpnServerInformation);

    public abstract void addVPNServerInformation(VPNServerInformation vpnServerInformation);

    public abstract void updateVPNServerInformation(VPNServerInformation vpnServerInformation);

    public abstract void removeVPNServerInformation(VPNServerInformation vpnServerInformation);
}
