package com.evnetec.ext.net.auth;

import com.evnetec.ext.net.system.VPNServerInformation;

/**
 * A VPN router: the VPN server it routes through, with its capacity in getConnections().
 */
public class VPNRouterServers extends VPNServerInformation {

}
