/*
 * Bundles everything about one SSO setup: a ConnectionSso layout, its list of
 * ConnectionSsoPosition entries, a ConnectionUserSso, and an Integer identifier. It has plain
 * accessors and no logic.
 */
package com.evnetec.ext.net.auth;

import java.util.ArrayList;
import java.util.List;

public class ConnectionSsoDetailModel {
    private ConnectionSso sso;
    /**
     * Starts as an empty list, so getPositions returns null only after setPositions(null); the
     * setter stores the given list reference and does not copy it.
     */
    private List<ConnectionSsoPosition> positions=new ArrayList<>();
    private ConnectionUserSso userSso;
    private Integer identifier;

    public ConnectionSso getSso() {
        return sso;
    }

    public void setSso(ConnectionSso sso) {
        this.sso = sso;
    }

    public List<ConnectionSsoPosition> getPositions() {
        return positions;
    }

    public void setPositions(List<ConnectionSsoPosition> positions) {
        this.positions = positions;
    }

    public ConnectionUserSso getUserSso() {
        return userSso;
    }

    public void setUserSso(ConnectionUserSso userSso) {
        this.userSso = userSso;
    }

    public Integer getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }
}
