/*
 * Checks VirtualMachineUserApplications, a user's application records keyed by tunnel UUID, with
 * lookups by connection identifier, by kind flags (web, remote sandbox, rfx sandbox) and by
 * desktop. Setup adds a web desktop and an rfx-sandbox application that is not a desktop; each
 * test reads, closes or removes them. Open sessions are counted apart from records, since closing
 * an application keeps its record.
 */
package com.evnetec.ext.net.virmachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetec.common.net.TestTunnel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class VirtualMachineUserApplicationsTest {

    VirtualMachineUserApplications applications;
    VirtualMachineUserApplicationInformation webDesktop;
    VirtualMachineUserApplicationInformation rfxApp;

    /**
     * The four flags are, in order, web, remote sandbox, rfx sandbox and desktop; each record gets
     * a fresh tunnel.
     */
    static VirtualMachineUserApplicationInformation information(String connectionIdentifier, boolean web,
            boolean remote, boolean rfx, boolean desktop) {
        VirtualMachineUserApplicationInformation information = new VirtualMachineUserApplicationInformation();
        information.setUsername("alice");
        information.setConnectionIdentifier(connectionIdentifier);
        information.setWeb_app(web);
        information.setSandbox_remote_app(remote);
        information.setSandbox_rfx_app(rfx);
        information.setDesktop_app(desktop);
        information.setTunnel(new TestTunnel());
        return information;
    }

    @BeforeEach
    public void addTwo() {
        applications = new VirtualMachineUserApplications();
        webDesktop = information("conn-web", true, false, false, true);
        rfxApp = information("conn-rfx", false, false, true, false);
        applications.addInformation(webDesktop).addInformation(rfxApp);
    }

    @Test
    public void recordsAreKeyedByTunnelUuidAndFound() {
        // After adding, a record's tunnel_uuid equals its tunnel's UUID string, and the map is
        // keyed by that string.
        assertEquals(webDesktop.getTunnel().getUUID().toString(), webDesktop.getTunnel_uuid());
        assertSame(webDesktop, applications.getUserApplicationInformations().get(webDesktop.getTunnel_uuid()));
        assertEquals(2, applications.getApplications());

        // getInformation matches a new record by its kind rather than by identity: a web desktop
        // query finds webDesktop, while a record with only the desktop flag finds nothing.
        assertSame(webDesktop, applications.getInformation(information("conn-web", true, false, false, true)));
        assertNull(applications.getInformation(information("conn-other", false, false, false, true)));
        assertSame(rfxApp, applications.getInformationByApplicationId("conn-rfx"));
        assertNull(applications.getInformationByApplicationId("conn-other"));

        VirtualMachineUserApplications kinds = new VirtualMachineUserApplications();
        VirtualMachineUserApplicationInformation remoteDesktop = information("conn-remote", false, true, false, true);
        // Fixed UUIDs give each record a known key; the web desktop query with an unknown
        // identifier skips the remote-sandbox desktop and returns webDesktop, so the kind flags
        // decide the match.
        remoteDesktop.setTunnel_uuid("1");
        webDesktop.setTunnel_uuid("2");
        kinds.addInformation(remoteDesktop).addInformation(webDesktop);
        assertSame(webDesktop, kinds.getInformation(information("conn-x", true, false, false, true)));
    }

    @Test
    public void closedAppsStayRecordedButHoldNoSession() {
        applications.addInformation(information("conn-web2", true, false, false, true));
        assertEquals(2, applications.getApplicationSessions());

        // closeApp ends the rfx application's session but keeps its record: records stay at 3
        // while sessions fall from 2 to 1.
        applications.closeApp(rfxApp);
        assertEquals(3, applications.getApplications());
        assertEquals(1, applications.getApplicationSessions());

        applications.closeApps();
        assertEquals(0, applications.getApplicationSessions());
    }

    @Test
    public void removeInformationByUuidOrConnectionIdentifier() {
        applications.removeInformation(webDesktop);
        assertFalse(applications.hasRunApplication("conn-web"));

        VirtualMachineUserApplicationInformation byConnection = information("conn-rfx", false, false, true, false);
        // This UUID matches no key, so removal must fall back to the connection identifier
        // conn-rfx, leaving no records.
        byConnection.setTunnel_uuid("another-uuid");
        applications.removeInformation(byConnection);
        assertEquals(0, applications.getApplications());
    }

    @Test
    public void lookupsByKindAndDesktop() {
        assertTrue(applications.hasRunApplication(true));
        assertTrue(applications.hasRunApplication("conn-web"));
        assertTrue(applications.hasRunApplicationCrdPlatformType(true, true));
        assertFalse(applications.hasRunApplicationCrdPlatformType(true, false));
        assertFalse(applications.hasRunApplicationCrdPlatformType(false, true));
        assertTrue(applications.hasRunApplicationRFXSandbox(true, true));
        // No record has the remote-sandbox flag, so the remote-sandbox lookups come back false or
        // null.
        assertFalse(applications.hasRunApplicationRemoteSandbox(true, false));
        assertSame(webDesktop, applications.getApplicationCrdPlatformType(true, true));
        assertSame(rfxApp, applications.getApplicationSandboxRFXPlatformType(true, true));
        assertNull(applications.getApplicationSandboxRemotePlatformType(true, false));

        assertTrue(applications.hasRunApplication(false, false, true));
        assertTrue(applications.hasRunApplication(false, true, false));
        assertFalse(applications.hasRunApplication(true, false, false));
        assertFalse(applications.hasRunApplication(false, false, false));

        applications.removeInformation(rfxApp);
        // Once the rfx application, the only record without the desktop flag, is removed,
        // hasRunApplication(false) turns false.
        assertFalse(applications.hasRunApplication(false));
        assertFalse(applications.hasRunApplication(true, true, false));
    }

}
