/*
 * User queries for disabled state, machine hostname and remote user data.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface IUserDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

    /**
     * Selects user identifiers by the given disabled flag value; updateDisabledUser sets that flag
     * for a collection of identifiers.
     */
    List<String> selectDisabledUserIdentifiers(boolean state);

    /**
     * 根据条件state来更新屏蔽用户
     *
     * @param state
     */
    void updateDisabledUser(boolean state, Collection<String> identifiers);

    /**
     * 根据机器主机名查询用户
     *
     * @param hostname
     * @return
     */
    List<String> selectUserByMachineHostname(String hostname);


    /**
     * Returns a RemoteUserModel for the identifier rather than the generic ObjectType.
     */
    RemoteUserModel getRemoteUser(String identifier);
}
