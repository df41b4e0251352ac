/*
 * Abstract contract for UserSystemParameter records per username, plus an isAdministrator check by
 * uid. The method names are spelled inserObjects, selecteAll and so on, and callers must use them
 * as written.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserSystemParameterService {
    public abstract int inserObjects(List<UserSystemParameter> userSystemParameters);
    public abstract int inserObject(UserSystemParameter userSystemParameter);
    public abstract List<UserSystemParameter> selecteObjectsByUsername(String username);
    public abstract List<UserSystemParameter> selecteAll();
    public abstract void updateObject(UserSystemParameter userSystemParameter);
    public abstract void deleteObject(UserSystemParameter userSystemParameter);
    public abstract boolean isAdministrator(String uid);
}
