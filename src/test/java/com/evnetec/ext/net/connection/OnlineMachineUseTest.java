/*
 * Exercises EvneTecOnlineMachineUseDetails, the per-machine record of which users hold which
 * connection tunnels, measured against a maximum given as a string. Each test starts from the same
 * users built in setup, then adds, removes or ages connections and checks the counts, the use
 * ratio and which tunnels are closed. Sessions are Mockito mocks, so a user's liveness comes only
 * from the token and access time that session() gives them.
 */
package com.evnetec.ext.net.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.evnetec.common.net.TestTunnel;

import java.util.Arrays;
import java.util.HashSet;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class OnlineMachineUseTest {

    EvneTecOnlineMachineUseDetails machine;

    /**
     * Builds a session whose "token" attribute is the given value and whose last access is now; a
     * null token is how the tests make a user count as not alive.
     */
    static HttpSession session(String token) {
        HttpSession session = mock(HttpSession.class);
        when(session.getAttribute("token")).thenReturn(token);
        when(session.getLastAccessedTime()).thenReturn(System.currentTimeMillis());
        return session;
    }

    static UserUseConnectionDetails details(String username, String connectionID, String viewModelType,
            boolean desktop, String remoteHost, HttpSession session, TestTunnel tunnel) {
        UserUseConnectionDetails details = new UserUseConnectionDetails();
        details.setUsername(username);
        details.setConnectionID(connectionID);
        details.setViewModelType(viewModelType);
        details.setDesktop(desktop);
        details.setRemoteHost(remoteHost);
        details.setSession(session);
        details.setTunnel(tunnel);
        return details;
    }

    /**
     * Fixture shared by every test: maximum 4, alice with a VRDP desktop (c1) and a REMOTEAPP (c2)
     * on one session, and bob with a VRDP desktop (c3), each with its own tunnel, so three
     * connections are in use.
     */
    @BeforeEach
    public void twoUsers() {
        machine = new EvneTecOnlineMachineUseDetails("m1", "app1.local");
        machine.setMaxConnections("4");
        HttpSession alice = session("token-a");
        machine.addUserConnectionTunnel("alice", details("alice", "c1", "VRDP", true, "pc-a", alice, new TestTunnel()));
        machine.addUserConnectionTunnel("alice", details("alice", "c2", "REMOTEAPP", false, "pc-a", alice, new TestTunnel()));
        machine.addUserConnectionTunnel("bob", details("bob", "c3", "VRDP", true, "pc-b", session("token-b"), new TestTunnel()));
    }

    @Test
    public void countsAliveUsersAndTheirActiveTunnels() {
        // carol's null token keeps her out of the online users and every connection count,
        // although her tunnel is added.
        machine.addUserConnectionTunnel("carol", details("carol", "c4", "VRDP", true, "pc-c", session(null), new TestTunnel()));

        assertEquals(2, machine.getOnlineUsers().intValue());
        assertEquals(new HashSet<>(Arrays.asList("alice", "bob")), new HashSet<>(machine.getOnlineUsernames()));
        assertEquals(2, machine.getUserUseConnectionsByUsername("alice").intValue());
        assertEquals(0, machine.getUserUseConnectionsByUsername("carol").intValue());
        assertEquals(3, machine.getUserUseConnections().intValue());
        assertTrue(machine.canUseMachineResource());
        // The ratio is connections in use over the maximum: 3 / 4 = 0.75.
        assertEquals(0.75, machine.usePercentile());

        // A further VRDP tunnel for alice that is not a desktop lands in her tunnel list, yet her
        // connection count stays at 2.
        machine.addUserConnectionTunnel("alice", details("alice", "c5", "VRDP", false, "pc-a", session("token-a"), new TestTunnel()));
        assertEquals(2, machine.getUserUseConnectionsByUsername("alice").intValue());
        assertEquals(3, machine.getUserTunnels("alice").size());

        // Lowering the maximum to 3 makes the machine full, 3 / 3 = 1.0; a maximum of 0 refuses
        // use and yields -1 as the ratio.
        machine.setMaxConnections("3");
        assertFalse(machine.canUseMachineResource());
        assertEquals(1.0, machine.usePercentile());
        machine.setMaxConnections("0");
        assertFalse(machine.canUseMachineResource());
        assertEquals(-1, machine.usePercentile());
    }

    @Test
    public void frdpDesktopReplacesTheVrdpDesktopAndTakesItsUuid() {
        UserUseConnectionDetails vrdp = machine.getUserTunnelByConnectionIdentifier("alice", "c1");
        TestTunnel vrdpTunnel = (TestTunnel) vrdp.getTunnel();
        String uuid = vrdp.getTunnelUUID();

        // The FRDP desktop comes with no tunnel of its own; adding it must drop alice's VRDP
        // desktop c1, close that tunnel and hand its UUID to the FRDP record.
        UserUseConnectionDetails frdp = details("alice", "c6", "FRDP", true, "pc-a", session("token-a"), null);
        machine.addUserConnectionTunnel("alice", frdp);

        assertNull(machine.getUserTunnelByConnectionIdentifier("alice", "c1"));
        assertFalse(vrdpTunnel.isOpen());
        assertEquals(uuid, frdp.getTunnelUUID());
        assertTrue(machine.hadUserOpenConnection("alice", "c6"));
        assertTrue(machine.userUseConnections("alice", true, true));
    }

    @Test
    public void removalsByConnectionRemoteAddressAndFrdp() {
        machine.addUserConnectionTunnel("alice", details("alice", "c6", "FRDP", true, "pc-a", session("token-a"), null));
        TestTunnel bobTunnel = (TestTunnel) machine.getUserTunnelByConnectionIdentifier("bob", "c3").getTunnel();

        machine.removeConnections("c2");
        assertFalse(machine.hadUserOpenConnection("alice", "c2"));
        // removeUser with false leaves alice's FRDP connection c6 in place; only true removes it
        // as well.
        machine.removeUser("alice", false);
        assertTrue(machine.hadUserOpenConnection("alice", "c6"));
        machine.removeUser("alice", true);
        assertFalse(machine.hadUserOpenConnection("alice", "c6"));

        // Removal by remote address matches the host given with the connection: an unknown host
        // changes nothing, while bob's own host drops c3 and closes its tunnel.
        machine.removeUserRemoteAddress("bob", "pc-x");
        assertTrue(machine.hadUserOpenConnection("bob", "c3"));
        machine.removeUserRemoteAddress("bob", "pc-b");
        assertFalse(machine.hadUserOpenConnection("bob", "c3"));
        assertFalse(bobTunnel.isOpen());
    }

    @Test
    public void setAliveDropsDeadUsersOrEveryUser() {
        machine.addUserConnectionTunnel("carol", details("carol", "c4", "VRDP", true, "pc-c", session(null), new TestTunnel()));

        // true drops only users whose session is not alive (carol), keeping alice and bob; false
        // then drops every user.
        machine.setAlive(true);
        assertFalse(machine.getUserUseConnectionInformations().containsKey("carol"));
        assertEquals(2, machine.getUserUseConnectionInformations().size());

        machine.setAlive(false);
        assertTrue(machine.getUserUseConnectionInformations().isEmpty());
        assertEquals(0, machine.getUserUseConnections().intValue());
    }

}
