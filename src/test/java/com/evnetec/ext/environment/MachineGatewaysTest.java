/*
 * Checks the two route lists InterfaceInformation builds: one host route per machine served by the
 * service set in VirtualMachineService, and extra routes for the web server and storage hosts
 * named by system parameters. Both inputs are static state, so reset clears the service and the
 * parameter cache after each test. setParameter is shared with SystemParametersTest to register
 * parameters by name.
 */
package com.evnetec.ext.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetec.ext.net.auth.AbstractEvneTecConnectionMachineService;
import com.evnetec.ext.net.auth.AbstractSystemParameter;
import com.evnetec.ext.net.auth.EvneTecConnectionMachine;
import com.evnetec.ext.net.auth.VPNGatewayMachine;
import com.evnetec.ext.net.virmachine.VirtualMachineService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class MachineGatewaysTest {

    /**
     * The caller's machine store: it serves the machines it was given.
     */
    static class MachineStore extends AbstractEvneTecConnectionMachineService {
        /**
         * The list getMachines hands out, in the order the hostnames were given, which is also the
         * order the route list keeps.
         */
        final List<EvneTecConnectionMachine> machines = new ArrayList<>();

        MachineStore(String... hostnames) {
            for (String hostname : hostnames) {
                EvneTecConnectionMachine machine = new EvneTecConnectionMachine();
                // Identifier and hostname are both the given name, so whichever field a route is
                // built from, its address is that name.
                machine.setIdentifier(hostname);
                machine.setHostname(hostname);
                machines.add(machine);
            }
        }

        public List<EvneTecConnectionMachine> getMachines() { return machines; }
        /**
         * Only getMachines returns data; these lookups return null or do nothing, so the passing
         * tests show the route lists are built from getMachines alone.
         */
        public List<EvneTecConnectionMachine> getMachinesByState(String evneTecState) { return null; }
        public EvneTecConnectionMachine getMachineByHostname(String hostname) { return null; }
        public List<EvneTecConnectionMachine> getMachinesByHostname(String hostname) { return null; }
        public List<EvneTecConnectionMachine> getMachinesByConnectionIdentifier(String connectionIdentifier) { return null; }
        public EvneTecConnectionMachine getMachineByMachine(EvneTecConnectionMachine machine) { return null; }
        public List<EvneTecConnectionMachine> getMachinesByMachine(EvneTecConnectionMachine machine) { return null; }
        public EvneTecConnectionMachine getMachine(String identifier) { return null; }
        public Integer insertMachine(EvneTecConnectionMachine machine) { return null; }
        public void updateMachine(EvneTecConnectionMachine machine) { }
        public void deleteMachine(EvneTecConnectionMachine machine) { }
    }

    static void setParameter(String name, String value) {
        // An empty anonymous subclass is enough, since only the value is set; adding under an
        // existing name replaces the earlier parameter, as SystemParametersTest shows.
        AbstractSystemParameter parameter = new AbstractSystemParameter() { };
        parameter.setValue(value);
        InterfaceInformation.addSystemParameter(name, parameter);
    }

    static List<String> addresses(List<VPNGatewayMachine> gateways) {
        return gateways.stream().map(VPNGatewayMachine::getIp_address).collect(Collectors.toList());
    }

    @AfterEach
    public void reset() {
        VirtualMachineService.setMachineService(null);
        InterfaceInformation.clearSystemParameter();
    }

    @Test
    public void servedMachinesBecomeHostRoutes() {
        // Without a machine service the machine list is null, while the server list is empty
        // rather than null.
        assertNull(InterfaceInformation.getMachineGateways());
        assertTrue(InterfaceInformation.getServerMachineGateways().isEmpty());

        VirtualMachineService.setMachineService(new MachineStore("app1.local", "app2.local"));

        List<VPNGatewayMachine> gateways = InterfaceInformation.getMachineGateways();
        assertEquals(Arrays.asList("app1.local", "app2.local"), addresses(gateways));
        for (VPNGatewayMachine gateway : gateways) {
            assertEquals("1", gateway.getVpn_connected_type());
            assertEquals("255.255.255.255", gateway.getMaskcode());
            assertEquals("", gateway.getGateway());
        }
        // No drive parameters are set, so no server routes appear even though machines are served.
        assertTrue(InterfaceInformation.getServerMachineGateways().isEmpty());
    }

    @Test
    public void webServerAndStorageHostsAreAddedOnceAndNotForMachines() {
        VirtualMachineService.setMachineService(new MachineStore("app1.local", "app2.local"));

        setParameter("drive-machine", "web.local");
        setParameter("drive-path", "http://storage.local:8080/drive");
        // web.local from drive-machine comes first, then storage.local, the host of drive-path
        // with scheme, port and path dropped.
        assertEquals(Arrays.asList("web.local", "storage.local"),
                addresses(InterfaceInformation.getServerMachineGateways()));

        setParameter("drive-path", "http://web.local/drive");
        // When drive-path names the same host as drive-machine, that host is added only once.
        assertEquals(Arrays.asList("web.local"), addresses(InterfaceInformation.getServerMachineGateways()));

        setParameter("drive-machine", "app1.local");
        setParameter("drive-path", "https://app2.local/drive");
        // Both hosts are served machines that already have machine routes, so neither is added
        // again.
        assertTrue(InterfaceInformation.getServerMachineGateways().isEmpty());
    }

}
