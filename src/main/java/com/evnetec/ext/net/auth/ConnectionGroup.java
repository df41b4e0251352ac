package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;

import java.util.Map;
import java.util.Set;

/**
 * An abstract logical grouping of arbitrary connections and connection
 * groups.
 * 
 */
public interface ConnectionGroup extends Identifiable, Connectable {

    /**
     * The types of available connection groups.
     */
    public static enum Type {
        /**
         * Only these two group types exist. Code that switches on Type must handle both, and a new
         * constant would reach every such switch. Renaming a constant changes the strings produced
         * by name() and accepted by valueOf(). Code that stores or parses type names will then no
         * longer match.
         */
        ORGANIZATIONAL, BALANCING
    }

    /**
     * Returns the name of this connection group.
     * 
     * @return
     *     The name of this connection group.
     */
    String getName();
    
    /**
     * Changes the name of this connection group.
     * 
     * @param name
     *     The new name for this connection group.
     */
    void setName(String name);
    
    /**
     * Returns the identifier of the connection group which contains this
     * connection group, if any.
     * 
     * @return 
     *     The identifier of the connection group which contains this
     *     connection group, or null if this connection group has no parent.
     */
    String getParentIdentifier();
    
    /**
     * Sets the identifier of the connection group which contains this
     * connection group.
     * 
     * @param parentIdentifier
     *     The identifier of the connection group which contains this
     *     connection group, or null if this connection group has no parent.
     */
    void setParentIdentifier(String parentIdentifier);
    
    /**
     * Gets the type of this connection group.
     * 
     * @return 
     *     The type of this connection group.
     */
    Type getType();
    
    /**
     * Sets the type of this connection group.
     * 
     * @param type 
     *     The type of this connection group.
     */
    void setType(Type type);
    
    /**
     * Returns the identifiers of all connections that are children of this
     * connection group.
     *
     * @return 
     *     The identifiers of all connections that are children of this
     *     connection group.
     *
     * @throws EvneTecException
     *     If an error occurs while retrieving identifiers.
     */
    Set<String> getConnectionIdentifiers() throws EvneTecException;
    
    /**
     * Returns the identifiers of all connection groups that are children of
     * this connection group.
     *
     * @return 
     *     The identifiers of all connection groups that are children of
     *     this connection group.
     *
     * @throws EvneTecException
     *     If an error occurs while retrieving identifiers.
     */
    Set<String> getConnectionGroupIdentifiers() throws EvneTecException;

    /**
     * Returns the attributes associated with this connection group.
     *
     * @return
     *     All custom attributes associated with this connection group
     *     as a mapping of field names to values.
     */
    Map<String, String> getAttributes();

    /**
     * Sets the attributes of this connection group.
     *
     * @param attributes
     *     The attributes to associate with this connection group.
     */
    void setAttributes(Map<String, String> attributes);

}
