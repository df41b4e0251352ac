/*
 * Holds one feature-module grant as three mutable strings: an identifier, the module name and the
 * granted value. No setter checks the value against the listed grants, so any string, or null, can
 * be stored.
 */
package com.evnetec.ext.net.auth;

/**
 * One feature-module permission of a user: the module name and the granted value ("true",
 * "read", "update", "create" or "delete").
 */
public class UserFeaturemodules implements Identifiable {

    private String identifier;

    private String name;

    private String value;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
