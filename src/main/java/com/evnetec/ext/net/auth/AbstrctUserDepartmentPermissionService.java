/*
 * Abstract contract linking users to departments through UserDepartmentPermission, readable by
 * user or department identifier, saved as a list and removed per user.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstrctUserDepartmentPermissionService {
    public abstract List<UserDepartmentPermission> getUserDepartmentPermissionsByUserIdentifier(String userId);

    public abstract void removeUserDepartmentPermissions(String userId);

    public abstract void saveUserDepartmentPermissions(List<UserDepartmentPermission> userDepartmentPermissions);

    public abstract List<UserDepartmentPermission> getUserDepartmentPermissionsByDepartmentIdentifier(String departmentId);
}
