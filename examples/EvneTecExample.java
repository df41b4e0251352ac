/*
 * One short example of a caller of the EvneTec extension library. It needs the machine agent
 * stand-in (stubs/MachineAgent.java) running on the port given as its argument; the README's
 * command builds the library, starts the agent, runs this and stops the agent.
 */

import com.evnetec.ext.environment.Environment;
import com.evnetec.ext.environment.InterfaceInformation;
import com.evnetec.ext.environment.LocalEnvironment;
import com.evnetec.ext.net.auth.AbstractSystemParameter;
import com.evnetec.ext.net.auth.VPNRouterMap;
import com.evnetec.ext.net.auth.VPNRouterServers;
import com.evnetec.ext.net.connection.EvneTecMachinesStatus;
import com.evnetec.ext.net.connection.MachineTunnel;
import com.evnetec.ext.net.connection.UserMachineAppSessionState;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public class EvneTecExample {

    public static void main(String[] args) throws Exception {
        // 1. installation settings, from a home folder laid out here
        Path home = Files.createTempDirectory("evnetec-home");
        Files.write(home.resolve("evnetec.properties"),
                "crd-hostname=localhost\ncrd-port=4822\n".getBytes(StandardCharsets.UTF_8));
        // Setting evnetec.home makes LocalEnvironment choose this folder ahead of the EVNETEC_HOME
        // variable and the ~/.evnetec fallback. It must be set before the constructor runs on the
        // next line.
        System.setProperty("evnetec.home", home.toString());
        // The constructor loads evnetec.properties once, which is why the file is written first.
        // The lookups below read only that loaded copy.
        Environment environment = new LocalEnvironment();
        System.out.println("1. home " + environment.getEvneTecHome());
        System.out.println("   crd-hostname = " + environment.getProperty(Environment.GUACD_HOSTNAME));
        // getRequiredProperty throws EvneTecException when the value is absent, while the
        // defaulting getProperty on the next line falls back to false instead.
        System.out.println("   crd-port     = " + environment.getRequiredProperty(Environment.GUACD_PORT));
        System.out.println("   crd-ssl      = " + environment.getProperty(Environment.GUACD_SSL, false));

        // 2. system parameters and VPN router choice
        cache("drive-machine", "web.example.local");
        cache("drive-path", "https://storage.example.local/drive");
        System.out.println("2. web server host     = " + InterfaceInformation.getWebServerHostname());
        System.out.println("   storage host        = " + InterfaceInformation.getWebOCSotageHostname());
        // Registers two routers with connection counts 10 and 4 before any user is routed, so
        // getNiceRouter has both to choose from.
        InterfaceInformation.updateRouterMaps(router("router-1", 10));
        InterfaceInformation.updateRouterMaps(router("router-2", 4));
        // Each user's chosen router is recorded with updateRouterMaps before the next user is
        // routed, so bob's choice is made after alice's is already counted in the router maps.
        for (String user : new String[] {"alice", "bob"}) {
            String token = "token-" + user;
            VPNRouterServers router = InterfaceInformation.getNiceRouter(user, token);
            InterfaceInformation.updateRouterMaps(user, router.getIdentifier(), token);
            System.out.println("   " + user + " routes through " + router.getIdentifier() + " ("
                    + InterfaceInformation.getVPNServiceActivitys(router.getIdentifier()) + " user(s) there)");
        }

        // 3. a tunnel to the machine agent: start an application and read its state back
        MachineTunnel tunnel = new MachineTunnel("localhost", Integer.parseInt(args[0]),
                InterfaceInformation.CMD_SOCKET_CONECTED_TIMEOUT);
        // args[0] must hold the agent's port: with no arguments this throws
        // ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
        // The tunnel has to be created before any message is sent.
        tunnel.createTunnel();
        System.out.println("3. tunnel open: " + tunnel.isOpen());
        // The command's fields are joined with CMD_SPLITER into one string, in the order command,
        // RDP user, user, application.
        tunnel.sendMessage(String.join(InterfaceInformation.CMD_SPLITER, "start", "rdp-alice", "alice", "notepad.exe"),
                true, true, false);
        // The agent answers asynchronously, so the state is polled through await rather than read
        // once.
        boolean opened = await(() -> tunnel.isOpenedApplication("alice", "rdp-alice", "notepad.exe"));
        System.out.println("   notepad.exe opened for rdp-alice: " + opened);
        tunnel.sendMessage(String.join(InterfaceInformation.CMD_SPLITER, "sessionstate", "rdp-alice", "0"),
                true, true, false);
        // The tunnel's reader files the reported state in EvneTecMachinesStatus under host
        // "localhost" and RDP user "rdp-alice". Waiting for a non-null entry keeps the read below
        // from running too early.
        await(() -> EvneTecMachinesStatus.getUserMachineAppStatus("localhost", "rdp-alice") != null);
        // The state is read again because await returns only a boolean. It can still be null if
        // the five seconds ran out.
        UserMachineAppSessionState state = EvneTecMachinesStatus.getUserMachineAppStatus("localhost", "rdp-alice");
        System.out.println("   rdp-alice application session logged: "
                + (state != null && state.sessionLoged(false, null)));
        tunnel.close();
        System.out.println("   tunnel open after close: " + tunnel.isOpen());
    }

    /**
     * Wraps the value in an empty anonymous AbstractSystemParameter, which is possible because
     * that class declares no abstract methods, and caches it in InterfaceInformation under the
     * given name.
     */
    static void cache(String name, String value) {
        AbstractSystemParameter parameter = new AbstractSystemParameter() { };
        parameter.setValue(value);
        InterfaceInformation.addSystemParameter(name, parameter);
    }

    /**
     * Builds a VPNRouterServers with the given identifier and connection count, and wraps it in
     * the VPNRouterMap form that updateRouterMaps takes.
     */
    static VPNRouterMap router(String identifier, int connections) {
        VPNRouterServers server = new VPNRouterServers();
        server.setIdentifier(identifier);
        server.setConnections(connections);
        VPNRouterMap map = new VPNRouterMap();
        map.setRouter(server);
        return map;
    }

    /**
     * Polls the condition every 20 ms for up to 5000 ms, then evaluates it once more, so a
     * condition that turns true at the deadline is still reported. A timeout never throws; it just
     * returns false. For example, a condition that becomes true after 130 ms is seen on about the
     * seventh check.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, so a change to the system clock can lengthen or
        // shorten the wait.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        return condition.getAsBoolean();
    }
}
