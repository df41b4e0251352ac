package com.evnetec.common.protocol;

/**
 * The configuration of a connection (Connection.getConfiguration).
 */
public class EvneTecConfiguration {

}
