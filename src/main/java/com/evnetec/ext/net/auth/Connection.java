package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.protocol.EvneTecConfiguration;

import java.util.List;
import java.util.Map;

/**
 * An abstract representation of a evnetec protocol connection.
 * 
 */
public interface Connection extends Identifiable, Connectable {

    /**
     * Returns the name of this connection, as exposed to users.
     * 
     * @return
     *     The name of this connection.
     */
    String getName();
    
    /**
     * Changes the name of this connection, as exposed to users.
     *
     * @param name
     *     The new name for this connection.
     */
    void setName(String name);
    
    /**
     * Returns the identifier of the connection group which contains this
     * connection, if any.
     * 
     * @return 
     *     The identifier of the connection group which contains this
     *     connection, or null if this connection has no parent.
     */
    String getParentIdentifier();
    
    /**
     * Sets the identifier of the connection group which contains this
     * connection.
     * 
     * @param parentIdentifier
     *     The identifier of the connection group which contains this
     *     connection, or null if this connection has no parent.
     */
    void setParentIdentifier(String parentIdentifier);

    /**
     * Get machine configuration of this connection.
     *
     * @return
     *     The machine configuration of this connection.
     */
    EvneTecConfiguration getConfiguration();

    /**
     * Sets the machine configuration of this connection.
     *
     * @param config
     *     The new machine configuration for this connection.
     */
    void setConfiguration(EvneTecConfiguration config);
    
    /**
     * Returns the configuration attributes associated with this
     * connection.
     *
     * @return 
     *     All configuration attributes associated with this connection
     *     as a mapping of field names to values.
     */
    Map<String, String> getAttributes();

    /**
     * Sets the attributes of this connection.
     *
     * @param attributes
     *     A map of all configuration attributes to associate with this
     *     connection.
     */
    void setAttributes(Map<String, String> attributes);

    /**
     * Returns a history of all connections associated with this connection.
     *
     * @return
     *     A history of connections associated with this connection.
     *
     * @throws EvneTecException
     *     If an error occurs while retrieving the connection history.
     */
    List<? extends ConnectionRecord> getHistory() throws EvneTecException;

    /**
     * Returns the hostname which this connection connects to.
     * @return
     *      the hostname which this connection connects to
     */
    String getHostname();

    /**
     * Sets the hostname which this connection connects to. This pairs with getHostname() and is
     * declared separately from the generic attributes map.
     */
    void setHostname(String hostname);

    /**
     * Returns the software information of this connection.
     * @return
     *      the software information of this connection
     */
    EvneTecConnectionSoftware getSoftware();

    /**
     * Sets the software information of this connection. This pairs with getSoftware(), and like
     * the hostname it sits outside the attributes map and the machine configuration. Code that
     * copies or updates a connection must carry hostname, software, configuration and attributes
     * separately.
     */
    void setSoftware(EvneTecConnectionSoftware software);
}
