/*
 * Abstract contract for EvneTecConnectionMachineSoftware links, with single and batch inserts and
 * lookups by a sample object; subclasses implement every method.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public abstract class AbstractEvneTecConnectionMachineSoftwareService {
    public abstract List<EvneTecConnectionMachineSoftware> getAlls();

    /**
     * Single-result form of getSoftwares; both take the same kind of sample object as the query.
     */
    public abstract EvneTecConnectionMachineSoftware getSoftware(EvneTecConnectionMachineSoftware evneTecConnectionMachineSoftware);

    public abstract List<EvneTecConnectionMachineSoftware> getSoftwares(EvneTecConnectionMachineSoftware evneTecConnectionMachineSoftware);

    public abstract int insertConnection(EvneTecConnectionMachineSoftware evneTecConnectionMachineSoftware);

    public abstract int insert(Collection<EvneTecConnectionMachineSoftware> machineSoftwares);

    public abstract void delete(EvneTecConnectionMachineSoftware evneTecConnectionMachine);
}
