package com.evnetec.ext.net.auth;

/**
 * An object which has a unique identifier.
 */
public interface Identifiable {

    /**
     * Returns the unique identifier of this object.
     *
     * @return The unique identifier of this object.
     */
    public String getIdentifier();

    /**
     * Sets the unique identifier of this object.
     *
     * @param identifier The identifier to assign.
     */
    public void setIdentifier(String identifier);

}
