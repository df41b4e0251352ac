/*
 * Contract for being told of a failed authentication; implementations may throw EvneTecException.
 */
package com.evnetec.ext.net.event.listener;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.net.event.AuthenticationFailureEvent;

public interface AuthenticationFailureListener {

	public void authenticationFailed(AuthenticationFailureEvent event) throws EvneTecException;

}
