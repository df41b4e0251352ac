/*
 * Holds an identifier and a string value, both starting null and set through plain setters. No
 * method is abstract, so an empty anonymous subclass is enough to create one.
 */
package com.evnetec.ext.net.auth;

/**
 * A system parameter; InterfaceInformation caches it under its name.
 */
public abstract class AbstractSystemParameter implements Identifiable {

    private String identifier;

    private String value;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
