/*
 * USB connection permission storage per username: delete a user's permissions, insert a
 * collection, and list a user's permissions.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface IUserUsbConnectionPermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {


    public void deleteUsbConnectionPermissions(String username);

    public int insertUsbConnectionPermissions(Collection<ObjectType> objects);

    /**
     * Finds the stored permission matching the given example object.
     */
    public ObjectType selectUsbConnectionPermission(ObjectType object);


    public List<ObjectType> getUsbPermissions(String username);

}
