/*
 * Abstract contract for UserVPNRouterRolePermissionModel entries. Reads list them all, list them
 * per username or fetch one by id, and remove takes a username. Besides plain insert and update,
 * there is a batch insert by parameter name and a role-specific update.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserVPNGatewayRolePermissionService {
    public abstract List<UserVPNRouterRolePermissionModel> getAll();

    public abstract List<UserVPNRouterRolePermissionModel> getUserRoles(String username);

    public abstract UserVPNRouterRolePermissionModel getPermission(String id);

    public abstract void remove(String username);

    public abstract Integer insert(UserVPNRouterRolePermissionModel rolePermissionModel);

    public abstract void insertObjects(List<UserVPNRouterRolePermissionModel> rolePermissionModels);

    public abstract void insertObjectsByParameterName(List<UserVPNRouterRolePermissionModel> userVPNRouterRolePermissionModels);

    public abstract void update(UserVPNRouterRolePermissionModel rolePermissionModel);

    public abstract void updateUserVPNRouterRole4UserRole(UserVPNRouterRolePermissionModel userVPNRouterRolePermissionModel);
}
