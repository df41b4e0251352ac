/*
 * Links users to department permissions: read by user or by department identifier, remove by
 * username, and save a list.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserDepartmentPermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {
    public List<ObjectType> getUserDepartmentPermissionsByUserIdentifier(String username);

    public void removeUserDepartmentPermissions(String username);

    public void saveUserDepartmentPermissions(List<ObjectType> list);

    public List<ObjectType> getUserDepartmentPermissionsByDepartmentIdentifier(String departmentIdentifier);
}
