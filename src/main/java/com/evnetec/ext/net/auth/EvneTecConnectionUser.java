/*
 * Pairs one user identifier with one connection identifier. It has no identifier of its own:
 * getIdentifier always returns null and setIdentifier discards whatever it receives, so only the
 * two pair fields carry data.
 */
package com.evnetec.ext.net.auth;

public class EvneTecConnectionUser  implements Identifiable{


    private String userIdentifier;

    private String connectionIdentifier;


    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void setIdentifier(String identifier) {

    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    public void setConnectionIdentifier(String connectionIdentifier) {
        this.connectionIdentifier = connectionIdentifier;
    }
}
