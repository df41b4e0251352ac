/*
 * Holds one static machine service for the whole process, set through setMachineService, and
 * answers machine lookups through it. getMachines passes the service's list straight through.
 * getMachineMaps rebuilds a host-name keyed HashMap from that list on every call. Both return null
 * until a service has been set.
 */
package com.evnetec.ext.net.virmachine;

import com.evnetec.ext.net.auth.AbstractEvneTecConnectionMachineService;
import com.evnetec.ext.net.auth.EvneTecConnectionMachine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application machines, served by the AbstractEvneTecConnectionMachineService that the caller
 * hands in.
 */
public class VirtualMachineService {

    private static AbstractEvneTecConnectionMachineService machineService;

    public static void setMachineService(AbstractEvneTecConnectionMachineService machineService) {
        VirtualMachineService.machineService = machineService;
    }

    /**
     * @return the machines of the service, or null before one is set
     */
    public static List<EvneTecConnectionMachine> getMachines() {
        if (machineService == null)
            return null;
        return machineService.getMachines();
    }

    /**
     * @return the same machines keyed by host name, or null before a service is set
     */
    public static Map<String, EvneTecConnectionMachine> getMachineMaps() {
        List<EvneTecConnectionMachine> machines = getMachines();
        if (machines == null)
            return null;
        Map<String, EvneTecConnectionMachine> machineMaps = new HashMap<>();
        for (EvneTecConnectionMachine machine : machines) {
            // Machines that share a host name overwrite each other, so the last one in list order
            // wins, and a null host name becomes the null key.
            machineMaps.put(machine.getHostname(), machine);
        }
        return machineMaps;
    }

}
