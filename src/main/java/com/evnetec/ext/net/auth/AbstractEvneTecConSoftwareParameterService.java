/*
 * Abstract contract for storing and querying EvneTecSoftwareParameter records; subclasses supply
 * every method, and no state or call order is fixed here. Reads return lists filtered by software,
 * by software plus connection machine, or by connection identifier, while writes take one
 * parameter or a Collection.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public abstract class AbstractEvneTecConSoftwareParameterService {
    public abstract List<EvneTecSoftwareParameter> getSoftwareParameters();

    public abstract List<EvneTecSoftwareParameter> getSoftware(String softwareIdentifier);

    /**
     * Takes two String identifiers, software first and connection machine second, so swapping them
     * still compiles.
     */
    public abstract List<EvneTecSoftwareParameter> getSoftwareParametersByConnectionMachine(String softwareIdentifier, String connectionMachineIdentifier);

    public abstract List<EvneTecSoftwareParameter> getSoftwareParametersByConnectionIdentifier(String connectionIdentifier);

    /**
     * The lookup goes through a EvneTecConnectionSoftware, not a EvneTecSoftwareParameter, and
     * yields a single parameter.
     */
    public abstract EvneTecSoftwareParameter getSoftwareParameterByParameterObj(EvneTecConnectionSoftware evneTecConnectionSoftware);

    public abstract int insertSoftwareParameter(EvneTecSoftwareParameter evneTecSoftwareParameter);

    public abstract int insert(Collection<EvneTecSoftwareParameter> evneTecSoftwareParameters);

    public abstract void updateSoftwareParameter(EvneTecSoftwareParameter evneTecSoftwareParameter);

    public abstract void deleteSoftwareParameter(EvneTecSoftwareParameter evneTecSoftwareParameter);
}
