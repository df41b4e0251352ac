/*
 * Abstract contract for VPNServerUserHistory entries from the system package. History is read by
 * identifier, username or VPN server identifier, and removed singly or per username.
 */
package com.evnetec.ext.net.auth;

import com.evnetec.ext.net.system.VPNServerUserHistory;

import java.util.List;

public abstract class AbstractVPNServerUserHistoryService {
    public abstract List<VPNServerUserHistory> getVPNServerUserHistorys();

    /**
     * Only this identifier lookup returns a single entry; the username and server lookups return
     * lists.
     */
    public abstract VPNServerUserHistory getVPNServerUserHistoryByIdentifier(String identifier);

    public abstract List<VPNServerUserHistory> getVPNServerUserHistoryByUsername(String username);

    public abstract List<VPNServerUserHistory> getVPNServerUserHistoryByVPNServerIdentifier(String vpnServerIdentifier);

    public abstract void addVPNServerUserHistory(VPNServerUserHistory history);

    public abstract void updateVPNServerUserHistory(VPNServerUserHistory history);

    public abstract void removeVPNServerUserHistory(VPNServerUserHistory history);

    public abstract void removeVPNServerUserHistoryByUsername(String username);
}
