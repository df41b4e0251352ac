/*
 * Callback for a successful authentication that returns a boolean verdict to its caller and may
 * throw EvneTecException.
 */
package com.evnetec.ext.net.event.listener;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.net.event.AuthenticationSuccessEvent;

public interface AuthenticationSuccessListener {

	public boolean authenticationSucceeded(AuthenticationSuccessEvent event) throws EvneTecException;

}
