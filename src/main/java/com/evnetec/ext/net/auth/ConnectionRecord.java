package com.evnetec.ext.net.auth;

import java.util.Date;

/**
 * An abstract representation of a single evnetec protocol connection record,
 * including the date and time when the connection was established, and when
 * it was closed (if applicable)
 * 
 */
public interface ConnectionRecord {

    /**
     * Returns the identifier of the connection associated with this
     * connection record.
     * 
     * @return
     *     The identifier of the connection associated with this connection
     *     record.
     */
    String getConnectionIdentifier();

    /**
     * Returns the name of the connection associated with this connection
     * record.
     *
     * @return
     *     The name of the connection associated with this connection record.
     */
    String getConnectionName();

    /**
     * Returns the hostname of the connection associated with this connection
     * record.
     *
     * @return
     *     The hostname of the connection associated with this connection record.
     */
    String getConnectionHostname();

    /**
     * Returns the date/time this connection started.
     * 
     * @return
     *     The date/time this connection started.
     */
    Date getStartDate();

    /**
     * Returns the date/time this connection ended, if known.
     * 
     * @return
     *     The date/time this connection ended.
     */
    Date getEndDate();

    /**
     * Returns the remote host that established the connection.
     * 
     * @return
     *     The remote host that established the connection.
     */
    String getRemoteHost();

    /**
     * Returns the username of the user who established the connection.
     * 
     * @return
     *     The username of the user who established the connection.
     */
    String getUsername();

    /**
     * Returns whether the connection is still active or not.
     * 
     * @return
     *     true if the connection is still active, false otherwise.
     */
    boolean isActive();

}
