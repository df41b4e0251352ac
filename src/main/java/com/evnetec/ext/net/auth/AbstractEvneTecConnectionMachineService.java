/*
 * Abstract contract for looking up and changing EvneTecConnectionMachine records; it holds no
 * state, and subclasses implement every method. Lookups come in single and list forms for the same
 * key, such as hostname or a sample machine, so callers choose whether they expect one match or
 * many.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecConnectionMachineService {
    public abstract List<EvneTecConnectionMachine> getMachines();

    public abstract List<EvneTecConnectionMachine> getMachinesByState(String evneTecState);

    public abstract EvneTecConnectionMachine getMachineByHostname(String hostname);

    public abstract List<EvneTecConnectionMachine> getMachinesByHostname(String hostname);

    public abstract List<EvneTecConnectionMachine> getMachinesByConnectionIdentifier(String connectionIdentifier);

    public abstract EvneTecConnectionMachine getMachineByMachine(EvneTecConnectionMachine evneTecConnectionMachine);

    public abstract List<EvneTecConnectionMachine> getMachinesByMachine(EvneTecConnectionMachine evneTecConnectionMachine);

    public abstract EvneTecConnectionMachine getMachine(String identifier);

    /**
     * Returns a boxed Integer, so the result may be null.
     */
    public abstract Integer insertMachine(EvneTecConnectionMachine evneTecConnectionMachine);

    public abstract void updateMachine(EvneTecConnectionMachine evneTecConnectionMachine);

    public abstract void deleteMachine(EvneTecConnectionMachine evneTecConnectionMachine);
}
