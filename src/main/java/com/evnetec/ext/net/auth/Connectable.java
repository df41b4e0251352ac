package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.net.EvneTecTunnel;
import com.evnetec.common.protocol.EvneTecClientInformation;

/**
 * Connectable represents an abstract entity that can be connected to
 * by a user, such as a connection or logical connection architecture
 * consisting of many connections.
 * 
 */
public interface Connectable {

    /**
     * Returns the number of active connections to the entity represented by
     * this connectable.
     * 
     * @return
     *     The number of active connections to the entity represented by this
     *     connectable.
     */
    int getActiveConnections();
    
    /**
     * Establishes a tunnel for the entity represented by this
     * connectable.
     * 
     * @param info
     *     The information of the client requesting the
     *     connection.
     * 
     * @return 
     *     A tunnel that provides access to the connection
     *     represented by this connectable.
     *
     * @throws EvneTecException
     *     If an error occurs while establishing the tunnel.
     */
    EvneTecTunnel connect(EvneTecClientInformation info) throws EvneTecException;

}
