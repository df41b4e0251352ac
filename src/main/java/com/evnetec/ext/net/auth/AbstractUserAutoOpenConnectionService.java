/*
 * Abstract contract for UserAutoOpenConnection entries: list them all or by username, insert one
 * or many, update, and remove by id. Both inserts return a boxed Integer.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserAutoOpenConnectionService {
    public abstract List<UserAutoOpenConnection> getAll();

    public abstract List<UserAutoOpenConnection> getUserConnectionsByUsername(String username);

    public abstract void remove(String id);

    public abstract Integer insert(UserAutoOpenConnection connection);

    public abstract Integer insertObjects(List<UserAutoOpenConnection> connections);

    public abstract void update(UserAutoOpenConnection connection);
}
