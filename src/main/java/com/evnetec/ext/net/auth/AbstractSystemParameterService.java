/*
 * Abstract contract for AbstractSystemParameter entries keyed by name, with a batch insert and a
 * deleteAll.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractSystemParameterService {
    public abstract AbstractSystemParameter getSystemParameter(String name);

    public abstract List<AbstractSystemParameter> getSystemParameters();

    /**
     * Unlike updateSystemParameter, this reports a boolean outcome to the caller.
     */
    public abstract boolean saveSystemParameter(AbstractSystemParameter abstractSystemParameter);

    public abstract void updateSystemParameter(AbstractSystemParameter abstractSystemParameter);

    public abstract int insertSystemParameters(List<AbstractSystemParameter> abstractSystemParameters);

    public abstract void deleteAll();
}
