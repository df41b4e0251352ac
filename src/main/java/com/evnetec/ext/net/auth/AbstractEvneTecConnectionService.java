/*
 * Abstract contract for EvneTecConnection records, holding no state. Lookups run by identifier, by
 * name, by sample object, by machine hostname and by user ID, either directly or through a role.
 * The last method writes NewConnectionPermissionModel entries rather than connections.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public abstract class AbstractEvneTecConnectionService {
    public abstract List<EvneTecConnection> getConnections();

    public abstract List<EvneTecConnection> getSsoConnections();

    public abstract List<EvneTecConnection> getConnectionsByMachineHostname(String hostname);

    public abstract List<EvneTecConnection> getConnectionsByUserID(String uid);

    /**
     * Takes the same kind of uid String as getConnectionsByUserID, so the two differ only in name,
     * and the subclass decides how roles change the result.
     */
    public abstract List<EvneTecConnection> getConnectionsByRoleUserID(String uid);

    public abstract EvneTecConnection getConnection(String identifier);

    public abstract EvneTecConnection getConnectionByName(String name);

    public abstract EvneTecConnection getConnectionByConnectionObj(EvneTecConnection evneTecConnection);

    public abstract int insertConnection(EvneTecConnection evneTecConnection);

    public abstract void updateConnection(EvneTecConnection evneTecConnection);

    public abstract void deleteConnection(EvneTecConnection evneTecConnection);

    /**
     * Takes NewConnectionPermissionModel items, not EvneTecConnection, as a Collection with no
     * order guarantee.
     */
    public abstract int insertPermissionByAdministrator(Collection<NewConnectionPermissionModel> evneTecConnection);
}
