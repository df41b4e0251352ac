/*
 * Abstract contract to batch-insert RemoteUserModel entries and fetch one by identifier.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecRemoteUserService {
    public abstract int insertUsers(List<RemoteUserModel> users);
    public abstract RemoteUserModel selectOneByIdentifier(String identifier);
}
