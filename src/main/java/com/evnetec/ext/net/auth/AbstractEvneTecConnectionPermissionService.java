/*
 * Abstract contract for EvneTecConnectionPermissionModel records: reads by username or sample
 * object, single and Collection inserts returning int, and two removals, one by model and one by
 * String identifier. No state or bodies live here.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public abstract class AbstractEvneTecConnectionPermissionService {
    public abstract List<EvneTecConnectionPermissionModel> getAllPermissions();

    public abstract List<EvneTecConnectionPermissionModel> getPermissions(String username);

    public abstract EvneTecConnectionPermissionModel getPermissionByParameterObj(EvneTecConnectionPermissionModel evneTecConnectionPermissionModel);

    public abstract int insertPermission(EvneTecConnectionPermissionModel evneTecConnectionPermission);
    public abstract int insertPermissions(Collection<EvneTecConnectionPermissionModel> evneTecConnectionPermissions);

    public abstract void updatePermission(EvneTecConnectionPermissionModel evneTecConnectionPermission);

    public abstract void deletePermission(EvneTecConnectionPermissionModel evneTecConnectionPermissionModel);

    /**
     * Removes by a String identifier, unlike deletePermission, which takes a whole model.
     */
    public abstract void removePermission(String identifier);
}
