/*
 * Holds only a mutable string identifier, which starts null, exposed through Identifiable's getter
 * and setter.
 */
package com.evnetec.ext.net.auth;

public class UserVPNRouterRolePermissionModel implements Identifiable {

    private String identifier;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
