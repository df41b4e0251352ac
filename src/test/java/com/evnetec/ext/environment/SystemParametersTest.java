/*
 * Checks the static parameter cache of InterfaceInformation, filled through
 * MachineGatewaysTest.setParameter, and what it derives from certain names: static configuration
 * fields, the web server hostname and the storage hostname. clear empties the cache after each
 * test so parameters do not carry over between tests.
 */
package com.evnetec.ext.environment;

import static com.evnetec.ext.environment.MachineGatewaysTest.setParameter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class SystemParametersTest {

    @AfterEach
    public void clear() {
        InterfaceInformation.clearSystemParameter();
    }

    @Test
    public void parametersAreCachedByNameUntilCleared() {
        assertFalse(InterfaceInformation.containsKeySystemParameter("session-timeout"));
        // An unknown name gives null from getSystemParameterValue, not an exception.
        assertNull(InterfaceInformation.getSystemParameterValue("session-timeout"));

        setParameter("session-timeout", "30");
        assertTrue(InterfaceInformation.containsKeySystemParameter("session-timeout"));
        assertEquals("30", InterfaceInformation.getSystemParameter("session-timeout").getValue());
        // Adding under the same name replaces the earlier value, so 45 is read back.
        setParameter("session-timeout", "45");
        assertEquals("45", InterfaceInformation.getSystemParameterValue("session-timeout"));

        InterfaceInformation.clearSystemParameter();
        // After clearing, the parameter object itself is gone, not just its value.
        assertNull(InterfaceInformation.getSystemParameter("session-timeout"));
    }

    @Test
    public void someNamesAlsoSetStaticFields() {
        setParameter("client_ac_auth_setting", "true");
        // Only the exact text "true" sets CLIENT_AC_AUTH_SSO4DB; "TRUE" sets it to false, so each
        // new value overwrites the field.
        assertTrue(InterfaceInformation.CLIENT_AC_AUTH_SSO4DB);
        setParameter("client_ac_auth_setting", "TRUE");
        assertFalse(InterfaceInformation.CLIENT_AC_AUTH_SSO4DB);

        setParameter("client_ac_auth_tc_onlineuser_url", "http://tc.local/online");
        assertEquals("http://tc.local/online", InterfaceInformation.CLIENT_AC_AUTH_ONLINE_USERS_URL);

        setParameter("sandbox-last-version", "1.0.1");
        assertEquals("1.0.1", InterfaceInformation.SANDBOX_VERSION);
        // The hyphen and underscore spellings of each version name set the same field, and the
        // later one wins: 1.0.1 and then 1.0.2.
        setParameter("sandbox_last_version", "1.0.2");
        assertEquals("1.0.2", InterfaceInformation.SANDBOX_VERSION);
        setParameter("ios-last-version", "2.0.1");
        assertEquals("2.0.1", InterfaceInformation.IOS_VERSION);
        setParameter("ios_last_version", "2.0.2");
        assertEquals("2.0.2", InterfaceInformation.IOS_VERSION);
        setParameter("android-last-version", "3.0.1");
        assertEquals("3.0.1", InterfaceInformation.ANDROID_VERSION);
        setParameter("android_last_version", "3.0.2");
        assertEquals("3.0.2", InterfaceInformation.ANDROID_VERSION);
    }

    @Test
    public void webServerHostnameFollowsItsOrder() {
        // Parameters are added in rising priority so each new one must win: drive-machine over
        // driveMachine over cloudstorage_server_host.
        assertNull(InterfaceInformation.getWebServerHostname());
        setParameter("cloudstorage_server_host", "cloud.local");
        assertEquals("cloud.local", InterfaceInformation.getWebServerHostname());
        setParameter("driveMachine", "drive2.local");
        assertEquals("drive2.local", InterfaceInformation.getWebServerHostname());
        setParameter("drive-machine", "drive1.local");
        assertEquals("drive1.local", InterfaceInformation.getWebServerHostname());
    }

    @Test
    public void storageHostnameIsTheHostOfDrivePath() {
        assertNull(InterfaceInformation.getWebOCSotageHostname());
        setParameter("drive-path", "https://storage.local:8443/remote.php");
        assertEquals("storage.local", InterfaceInformation.getWebOCSotageHostname());
        setParameter("drive-path", "storage.local/remote.php");
        // Text without a scheme gives null, as does a file URL, which has no host.
        assertNull(InterfaceInformation.getWebOCSotageHostname());
        setParameter("drive-path", "file:/srv/drive");
        assertNull(InterfaceInformation.getWebOCSotageHostname());
    }

}
