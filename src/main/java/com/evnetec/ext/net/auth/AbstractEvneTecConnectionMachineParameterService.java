/*
 * Abstract contract for EvneTecConnectionMachineParameters records, with no bodies, fields or
 * shared state of its own. Reads filter by a String identifier or by a sample object, and
 * insertParameter returns a String rather than the int or Integer results other services in this
 * package declare.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecConnectionMachineParameterService {
    public abstract List<EvneTecConnectionMachineParameters> getParameter(String identifier);

    /**
     * Overloads getParameter, so a bare null argument is ambiguous between the two forms unless
     * cast.
     */
    public abstract List<EvneTecConnectionMachineParameters> getParameter(EvneTecConnectionMachineParameters EvneTecConnectionMachineParameter);

    public abstract List<EvneTecConnectionMachineParameters> getParameters();

    public abstract String insertParameter(EvneTecConnectionMachineParameters EvneTecConnectionMachineParameter);

    public abstract void updateParameter(EvneTecConnectionMachineParameters EvneTecConnectionMachineParameter);

    public abstract void insertParameters(List<EvneTecConnectionMachineParameters> list);

    public abstract void deleteAll();

    public abstract void deleteParameters(String identifier);

    public abstract void deleteParameter(EvneTecConnectionMachineParameters EvneTecConnectionMachineParameter);
}
