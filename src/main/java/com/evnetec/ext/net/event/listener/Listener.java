/*
 * Generic handler that takes an untyped event object and may throw EvneTecException.
 */
package com.evnetec.ext.net.event.listener;

import com.evnetec.common.EvneTecException;

public interface Listener {
	public void handleEvent(Object event) throws EvneTecException;
}
