/*
 * Interface extending Identifiable that exposes a user's AuthenticationProvider and Credentials.
 */
package com.evnetec.ext.net.auth;

public interface AuthenticatedUser extends Identifiable {
    AuthenticationProvider getAuthenticationProvider();
    Credentials getCredentials();
}
