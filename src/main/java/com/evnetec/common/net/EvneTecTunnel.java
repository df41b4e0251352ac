package com.evnetec.common.net;

import com.evnetec.common.EvneTecException;

import java.util.UUID;

/**
 * A tunnel to a remote connection, made by the caller's Connectable.connect.
 */
public interface EvneTecTunnel {

    /**
     * Returns the unique identifier of this tunnel.
     *
     * @return The UUID of this tunnel.
     */
    UUID getUUID();

    /**
     * Returns whether this tunnel is still open.
     *
     * @return true while the tunnel is open.
     */
    boolean isOpen();

    /**
     * Closes this tunnel.
     *
     * @throws EvneTecException If the tunnel cannot be closed.
     */
    void close() throws EvneTecException;

}
