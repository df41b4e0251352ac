package com.evnetec.common.protocol;

/**
 * The information of the client requesting a connection (Connectable.connect).
 */
public class EvneTecClientInformation {

}
