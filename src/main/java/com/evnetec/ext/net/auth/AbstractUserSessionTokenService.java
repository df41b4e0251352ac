/*
 * Abstract contract for UserSessionToken storage, which uses the token String for lookup and
 * removal.
 */
package com.evnetec.ext.net.auth;

public abstract class AbstractUserSessionTokenService {
    public abstract void save(UserSessionToken userSessionToken);

    public abstract void removeToken(String token);

    public abstract void updateToken(UserSessionToken userSessionToken);

    public abstract UserSessionToken getSessionToken(String token);
}
