/*
 * Abstract contract for UserUsbConnectionPermissionModel entries: delete by id, batch insert from
 * a Collection, single lookup by sample object, and a per-username listing.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public abstract class  AbstractUserUsbConnectionPermissionService {
    public abstract void delete(String id);
    public abstract int insert(Collection<UserUsbConnectionPermissionModel> usbConnectionPermissionModels);
    public abstract UserUsbConnectionPermissionModel selectOne(UserUsbConnectionPermissionModel usbConnectionPermissionModel);
    public abstract List<UserUsbConnectionPermissionModel> getUsbPermissions(String username);
}
