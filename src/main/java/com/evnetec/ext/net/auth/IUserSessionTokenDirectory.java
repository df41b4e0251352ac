/*
 * Saves, updates, fetches and removes UserSessionToken records, with fetch and removal keyed by
 * ticket.
 */
package com.evnetec.ext.net.auth;

public interface IUserSessionTokenDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

    public void saveToken(UserSessionToken object);
    public void removeToken(String ticket);
    public void updateToken(UserSessionToken token);
    public UserSessionToken getSessionToken(String ticket);
}
