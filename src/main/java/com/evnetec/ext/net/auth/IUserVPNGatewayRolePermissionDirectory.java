/*
 * Data access for user VPN gateway role permissions: list all or by username, insert singly or in
 * bulk, update, and remove by identifier.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserVPNGatewayRolePermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

    List<ObjectType> getAll();

    List<ObjectType> getUserRoles(String username);

    void remove(String identifier);

    Integer insert(ObjectType object);

    void insertObjects(List<ObjectType> objects);

    /**
     * A second bulk insert beside insertObjects; what sets it apart is defined by the
     * implementation.
     */
    void insertObjectsByParameterName(List<ObjectType> objects);

    void update(ObjectType object);


    void updateUserVPNRouterRole4UserRole(ObjectType object);
}
