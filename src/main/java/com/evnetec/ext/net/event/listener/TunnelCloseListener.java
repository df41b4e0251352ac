package com.evnetec.ext.net.event.listener;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.net.event.TunnelCloseEvent;

/**
 * Listener for tunnel close events.
 *
 */
@Deprecated
public interface TunnelCloseListener {

	/**
	 * Fires when tunnel closed.
	 *
	 * @param event
	 * @return Whether the tunnel was closed externally
	 */
	public boolean tunnelClosed(TunnelCloseEvent event) throws EvneTecException;

}
