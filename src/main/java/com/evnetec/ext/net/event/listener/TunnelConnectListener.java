package com.evnetec.ext.net.event.listener;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.net.event.TunnelConnectEvent;

/**
 * Listener for tunnel open events.
 *
 */
@Deprecated
public interface TunnelConnectListener {

	/**
	 * Fires when tunnel is patched.
	 *
	 * @param event The connection event
	 * @return Whether the tunnel was connected externally
	 */
	public boolean tunnelConnected(TunnelConnectEvent event) throws EvneTecException;

}
