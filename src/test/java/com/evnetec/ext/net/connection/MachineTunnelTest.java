/*
 * Drives MachineTunnel and VirMachineTunnel over real sockets in two ways: against an agent
 * process started once for the class, and against a ServerSocket the test accepts itself, so it
 * can write framed bytes in whatever chunks it chooses. The Tunnel proxy lets both classes run
 * through the same parameterised bodies. Replies are handled after sendMessage or the write
 * returns, so each check on application or session state waits with await. Session states are read
 * from EvneTecMachinesStatus by host and rdp user name.
 */
package com.evnetec.ext.net.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetec.ext.net.virmachine.VirMachineTunnel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * MachineTunnel and VirMachineTunnel against the machine agent stand-in in stubs/.
 */
public class MachineTunnelTest {

    /** The members that both tunnel classes have. */
    public interface Tunnel {
        void createTunnel();
        void sendMessage(String message, boolean isBytes, boolean rspType, boolean sendKeepAliveMessage);
        boolean isOpen();
        void close();
        boolean isOpenedApplication(String username, String applicationUsername, String applicationPath);
        void closeApplication(String username, String applicationUsername, String applicationPath);
    }

    /**
     * One agent process serves every test in the class; startAgent launches it once and stopAgent
     * ends it.
     */
    static Process agent;
    static int agentPort;

    @BeforeAll
    public static void startAgent() throws Exception {
        // Uses the java executable of the running JVM; launching a .java file directly relies on
        // the single-file source launcher, and the relative path means the tests must run from the
        // project root.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        agent = new ProcessBuilder(java, "stubs/MachineAgent.java", "0").redirectErrorStream(true).start();
        // The first line of the merged output must end with the port after its last space; since
        // stderr is merged, an error line printed first makes parseInt fail here.
        String line = new BufferedReader(new InputStreamReader(agent.getInputStream(), StandardCharsets.UTF_8)).readLine();
        agentPort = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }

    @AfterAll
    public static void stopAgent() {
        agent.destroy();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 5 s, then asserts once more so a timeout fails with a
        // message instead of returning quietly.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertTrue(condition.getAsBoolean(), "condition not met within 5 s");
    }

    static Tunnel tunnel(String type, int port) {
        Object target = type.equals("MachineTunnel") ? new MachineTunnel("localhost", port, 3000)
                : new VirMachineTunnel("localhost", port, 3000);
        // Each call is forwarded by name and parameter types to the real object, so both tunnel
        // classes run the same test body without sharing an interface; an exception from the
        // target reaches the test wrapped rather than as its own type.
        return (Tunnel) Proxy.newProxyInstance(Tunnel.class.getClassLoader(), new Class<?>[] {Tunnel.class},
                (proxy, method, args) -> target.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(target, args));
    }

    static boolean sessionLogged(String rdpUsername) {
        // Returns false, rather than failing, while no state exists yet for this host and user.
        UserMachineAppSessionState state = EvneTecMachinesStatus.getUserMachineAppStatus("localhost", rdpUsername);
        return state != null && state.sessionLoged(false, null);
    }

    @ParameterizedTest
    @ValueSource(strings = {"MachineTunnel", "VirMachineTunnel"})
    public void startsApplicationsAndReadsSessionStates(String type) throws Exception {
        // Prefixing with the type keeps the two parameterised runs from sharing status entries,
        // which are looked up by host and user name.
        String rdpUser = type + "-rdp";
        Tunnel tunnel = tunnel(type, agentPort);
        tunnel.createTunnel();
        assertTrue(tunnel.isOpen());

        tunnel.sendMessage("sessionstate#;#" + rdpUser + "#;#0", true, true, false);
        // A session state reported before any application has started leaves the session not
        // logged.
        await(() -> EvneTecMachinesStatus.getUserMachineAppStatus("localhost", rdpUser) != null);
        assertFalse(sessionLogged(rdpUser));

        tunnel.sendMessage("start#;#" + rdpUser + "#;#alice#;#C:\\apps\\word.exe", true, true, false);
        await(() -> tunnel.isOpenedApplication("alice", rdpUser, "C:\\apps\\word.exe"));
        assertFalse(tunnel.isOpenedApplication("alice", rdpUser, "C:\\apps\\excel.exe"));

        // A path with non-ASCII characters must survive the round trip to the agent and back.
        tunnel.sendMessage("start#;#" + rdpUser + "#;#alice#;#C:\\财务软件\\U8.exe", true, true, false);
        await(() -> tunnel.isOpenedApplication("alice", rdpUser, "C:\\财务软件\\U8.exe"));

        tunnel.sendMessage("sessionstate#;#" + rdpUser + "#;#0", true, true, false);
        // Once applications are running, the same report counts as logged and leaves exactly one
        // state.
        await(() -> sessionLogged(rdpUser));
        assertEquals(1, EvneTecMachinesStatus.getUserMachineAppStatus("localhost", rdpUser).getSessionStates().size());
        // Reporting state 1 adds a second state to the same session.
        tunnel.sendMessage("sessionstate#;#" + rdpUser + "#;#1", true, true, false);
        await(() -> EvneTecMachinesStatus.getUserMachineAppStatus("localhost", rdpUser).getSessionStates().size() == 2);
        assertTrue(sessionLogged(rdpUser), "the desktop state replaced the application's");

        tunnel.closeApplication("alice", rdpUser, "C:\\apps\\word.exe");
        // closeApplication takes effect at once, without waiting for the agent.
        assertFalse(tunnel.isOpenedApplication("alice", rdpUser, "C:\\apps\\word.exe"));

        tunnel.close();
        assertFalse(tunnel.isOpen());
        // Sent after close, so it must not reach the agent; the probe on a fresh tunnel checks
        // this.
        tunnel.sendMessage("start#;#" + rdpUser + "-after#;#alice#;#C:\\apps\\word.exe", true, true, false);

        Tunnel probe = tunnel(type, agentPort);
        probe.createTunnel();
        probe.sendMessage("sessionstate#;#" + rdpUser + "-after#;#0", true, true, false);
        await(() -> EvneTecMachinesStatus.getUserMachineAppStatus("localhost", rdpUser + "-after") != null);
        // Had the start command got through, the "-after" session would report logged, as
        // rdpUser's did once its application ran.
        assertFalse(sessionLogged(rdpUser + "-after"), "a closed tunnel sent the start command");
        probe.close();
    }

    @Test
    public void createTunnelToNoAgentLeavesItClosed() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so createTunnel must fail to connect and leave the tunnel closed
        // without throwing.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Tunnel tunnel = tunnel("MachineTunnel", port);
        tunnel.createTunnel();
        assertFalse(tunnel.isOpen());
    }

    static byte[] packet(String text) {
        // Frames a message as a four-byte header followed by the ASCII body; the first header byte
        // holds the whole packet length, header included, and the other three stay zero, so
        // lengths must fit in that one byte.
        byte[] body = text.getBytes(StandardCharsets.US_ASCII);
        byte[] packet = new byte[body.length + 4];
        packet[0] = (byte) packet.length;
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    @ParameterizedTest
    @ValueSource(strings = {"MachineTunnel", "VirMachineTunnel"})
    public void readerParsesABurstLargerThanItsBuffer(String type) throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Tunnel tunnel = tunnel(type, server.getLocalPort());
            tunnel.createTunnel();
            try (Socket agentSide = server.accept()) {
                ByteArrayOutputStream burst = new ByteArrayOutputStream();
                // Each packet is 42 to 44 bytes, so the 150 of them come to 6,490 bytes; the
                // assertion keeps the burst above 4096 bytes if the text changes.
                for (int i = 0; i < 150; i++)
                    burst.write(packet("start_rep#;#burst#;#bob#;#app" + i + ".exe#;#2"));
                assertTrue(burst.size() > 4096);
                agentSide.getOutputStream().write(burst.toByteArray());
                // Waiting for the last packet and then checking the first shows that none were
                // lost across reads.
                await(() -> tunnel.isOpenedApplication("bob", "burst", "app149.exe"));
                assertTrue(tunnel.isOpenedApplication("bob", "burst", "app0.exe"));
            }
            tunnel.close();
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"MachineTunnel", "VirMachineTunnel"})
    public void createTunnelAgainClosesTheEarlierConnectionAndReader(String type) throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Tunnel tunnel = tunnel(type, server.getLocalPort());
            tunnel.createTunnel();
            try (Socket first = server.accept()) {
                // The second createTunnel opens a new connection, which the server accepts as
                // second.
                tunnel.createTunnel();
                try (Socket second = server.accept()) {
                    first.setSoTimeout(5000);
                    // With a 5 s timeout, reading -1 means the tunnel closed its earlier socket;
                    // had it stayed open, the read would time out with an exception.
                    assertEquals(-1, first.getInputStream().read(), "the earlier connection is still open");
                    // Only the new connection is fed, so the reply being handled shows that the
                    // new reader runs.
                    second.getOutputStream().write(packet("start_rep#;#again#;#bob#;#a.exe#;#2"));
                    await(() -> tunnel.isOpenedApplication("bob", "again", "a.exe"));
                    assertTrue(tunnel.isOpen());
                }
            }
            tunnel.close();
        }
    }

    @Test
    public void readerParsesCoalescedAndSplitPackets() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Uses MachineTunnel directly because curLen is read below, a field the proxy cannot
            // reach.
            MachineTunnel tunnel = new MachineTunnel("localhost", server.getLocalPort(), 3000);
            tunnel.createTunnel();
            try (Socket agentSide = server.accept()) {
                // Turning off Nagle's algorithm sends each flushed write at once, which helps the
                // two halves of the split packet arrive separately.
                agentSide.setTcpNoDelay(true);
                OutputStream out = agentSide.getOutputStream();

                byte[] first = packet("start_rep#;#frame#;#bob#;#a.exe#;#2");
                byte[] second = packet("start_rep#;#frame#;#bob#;#b.exe#;#2");
                byte[] both = new byte[first.length + second.length];
                System.arraycopy(first, 0, both, 0, first.length);
                System.arraycopy(second, 0, both, first.length, second.length);
                // Two packets in one write check that the reader separates coalesced bytes by the
                // length header.
                out.write(both);
                out.flush();
                await(() -> tunnel.isOpenedApplication("bob", "frame", "a.exe")
                        && tunnel.isOpenedApplication("bob", "frame", "b.exe"));

                byte[] split = packet("start_rep#;#frame#;#bob#;#c.exe#;#2");
                out.write(split, 0, 10);
                out.flush();
                // curLen reaching 10 shows the reader holds the first 10 bytes, and the
                // assertFalse confirms it does not act on an incomplete packet.
                await(() -> tunnel.curLen == 10);
                assertFalse(tunnel.isOpenedApplication("bob", "frame", "c.exe"));
                out.write(split, 10, split.length - 10);
                out.flush();
                // The remaining bytes complete the packet, which the reader then handles.
                await(() -> tunnel.isOpenedApplication("bob", "frame", "c.exe"));
            }
            tunnel.close();
        }
    }

}
