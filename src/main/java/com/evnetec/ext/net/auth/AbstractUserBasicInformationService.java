/*
 * Abstract contract for UserBasicInformationModel records. Queries filter by activity state,
 * identifier, username, role or lists of department identifiers. Writes are list-based save and
 * insert, plus a delete keyed by vpnRouterServerId.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserBasicInformationService {
    public abstract List<UserBasicInformationModel> getAll();

    public abstract List<UserBasicInformationModel> selectAllActivityUsers();

    public abstract List<UserBasicInformationModel> selectAllDisabledUsers();

    public abstract List<UserBasicInformationModel> getUsersByIdentifier(String identifier);

    public abstract List<UserBasicInformationModel> getRoleUsers(String username);

    public abstract List<UserBasicInformationModel> getUsersByUsername(String username);

    public abstract List<UserBasicInformationModel> getUserInfosByDepartmentIdentifiers(List<String> deptIds);

    /**
     * Combines a single identifier with a list of department identifiers in one lookup, unlike
     * getUserInfosByDepartmentIdentifiers, which takes the list alone.
     */
    public abstract List<UserBasicInformationModel> getUserInfosByUserIdDpmIdentifiers(String identifier, List<String> deptIds);

    public abstract List<UserBasicInformationModel> getAllRoleUsers();

    public abstract void deleteUsers(String vpnRouterServerId);

    public abstract void saveUsers(List<UserBasicInformationModel> userBasicInformationModels);

    public abstract void insertUserInfos(List<UserBasicInformationModel> userBasicInformationModels);
}
