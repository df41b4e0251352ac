package com.evnetec.ext.net.event;

/**
 * The event handed to the matching listener in com.evnetec.ext.net.event.listener.
 */
public class AuthenticationFailureEvent {

}
