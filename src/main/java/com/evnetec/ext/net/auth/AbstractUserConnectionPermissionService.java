/*
 * Abstract contract for UserConnectionPermissionModel rows: list them all or per username, delete
 * per username, save as a list, and update one at a time.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserConnectionPermissionService {
    public abstract List<UserConnectionPermissionModel> getUserConnectionPermissions();

    public abstract List<UserConnectionPermissionModel> getUserConnectionPermissions(String username);

    public abstract void deleteUserConnectionPermissions(String username);

    public abstract void saveUserConnectionPermissions(List<UserConnectionPermissionModel> userConnectionPermissionModels);

    public abstract void updateUserConnectionPermission(UserConnectionPermissionModel userConnectionPermissionModel);
}
