package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;

/**
 * 身份验证提供程序
 *
 */
public interface AuthenticationProvider {

    /**
     * 获取身份验证提供程序标识符，该标识符应唯一标识身份验证提供程序
     *
     * @return 此身份验证提供程序的唯一标识符
     */
    String getIdentifier();

    /**
     * 对给定的登录凭证进行身份验证，返回生成的AuthenticatedUser
     *
     * @param credentials 将用于对用户进行身份验证的凭证
     * @return 一个{@link AuthenticatedUser}，表示认证成功的用户
     * @throws EvneTecException 如果身份验证过程中发生错误
     */
    AuthenticatedUser authenticateUser(
            Credentials credentials, boolean request, boolean messageClientUsername, boolean host, boolean port)
            throws EvneTecException;

    /**
     * 在成功身份验证后更新给定的AuthenticatedUser
     *
     * @param authenticatedUser 要更新的AuthenticatedUser
     * @param credentials 生成给定的authenticatedUser的登录凭证
     * @return 更新后的{@link AuthenticatedUser}
     * @throws EvneTecException 如果发生错误时抛出
     */
    AuthenticatedUser updateAuthenticatedUser(AuthenticatedUser authenticatedUser, Credentials credentials)
            throws EvneTecException;

    /**
     * 返回UserContext，该UserContext应该用于允许给定经过身份验证的用户访问远程连接
     *
     * @param authenticatedUser 已通过身份验证的用户
     * @return 与给定用户相关的{@link UserContext}
     * @throws EvneTecException 如果检索用户上下文时发生错误
     */
    UserContext getUserContext(AuthenticatedUser authenticatedUser) throws EvneTecException;

    /**
     * 针对给定的已认证用户更新UserContext
     *
     * @param userContext 要更新的UserContext
     * @param authenticatedUser 相关的已认证用户
     * @return 更新后的{@link UserContext}对象
     * @throws EvneTecException 如果更新UserContext时发生错误
     */
    UserContext updateUserContext(UserContext userContext, AuthenticatedUser authenticatedUser) throws EvneTecException;

    // 获取各类数据目录
    IConnectionMachineDirectory<EvneTecConnectionMachine> getMachineDirectory() throws EvneTecException;
    /**
     * Each getter below returns the directory for one kind of data, typed to its model class. Any
     * of them may throw EvneTecException instead of returning a directory, so callers must handle
     * that for every getter, not just authentication.
     */
    ISystemParameterDirectory<AbstractSystemParameter> getSystemParameterDirectory() throws EvneTecException;
    IEvneTecUserDirectory<EvneTecUserModel> getEvneTecUserDirectory() throws EvneTecException;
    IUserSystemParameterDirectory<UserSystemParameter> getUserSystemParameterDirectory() throws EvneTecException;
    IDepartmentDirectory<DepartmentModel> getDepartmentDirectory() throws EvneTecException;
    INewConnectionDirectory<EvneTecConnection> getNewConnectionDirectory() throws EvneTecException;
    IConnectionPermissionDirectory<EvneTecConnectionPermissionModel> getConnectionPermissionDirectory() throws EvneTecException;
    IUserBasicInformationDirectory<UserBasicInformationModel> getUserBasicInformationDirectory() throws EvneTecException;
    IRoleUseConnectionPermissionDirectory<RolePermissionModel> getRoleUseConnectionPermissionDirectory() throws EvneTecException;
    /**
     * These VPN-related directories follow the same contract as the getters above. Implementations
     * must supply all of them, since the interface gives no defaults.
     */
    ISSLVPNUserDirectory<SSLVPNUser> getSSLVPNUserDirectory() throws EvneTecException;
    IOnlineUserDirectory<OnlineUser> getOnlineUserDirectory() throws EvneTecException;
    IVPNRouterDirectory<VPNRouterServers> getVPNRouterDirectory() throws EvneTecException;
    IVPNGatewayMachineDirectory<VPNGatewayMachine> getVPNGatewayMachineDirectory() throws EvneTecException;
}
