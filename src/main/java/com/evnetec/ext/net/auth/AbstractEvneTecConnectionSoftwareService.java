/*
 * Abstract contract for EvneTecConnectionSoftware records, with lookups by identifier, name,
 * machine identifier or sample object and single-record writes; subclasses supply all behaviour.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecConnectionSoftwareService {
    public abstract List<EvneTecConnectionSoftware> getConnectionSoftwares();

    public abstract List<EvneTecConnectionSoftware> getConnectionSoftwaresByMachineIdentifier(String machineIdentifier);

    public abstract EvneTecConnectionSoftware getConnectionSoftware(String identifier);

    public abstract EvneTecConnectionSoftware getConnectionSoftwareByName(String name);

    public abstract EvneTecConnectionSoftware getConnectionSoftwareBySoftwareObj(EvneTecConnectionSoftware software);

    /**
     * Takes one EvneTecConnectionSoftware despite the parameter name softwareList, and returns an
     * int whose meaning is left to the subclass.
     */
    public abstract int insertConnectionSoftware(EvneTecConnectionSoftware softwareList);

    public abstract void updateConnectionSoftware(EvneTecConnectionSoftware software);

    /**
     * Takes a EvneTecConnectionSoftware, whatever the parameter name suggests.
     */
    public abstract void deleteConnectionSoftware(EvneTecConnectionSoftware evneTecConnectionUser);
}
