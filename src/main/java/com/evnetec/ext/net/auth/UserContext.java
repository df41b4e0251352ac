package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.form.Form;
import com.evnetec.ext.net.system.VPNServerInformation;
import com.evnetec.ext.net.system.VPNServerUserHistory;

import java.util.Collection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Defines the context available to each user individually authenticated, such
 * as the information associated with the currently-authenticated user.
 */
public interface UserContext {

    /**
     * Returns the User object representing the currently-authenticated user.
     *
     * @return The User object representing the currently-authenticated user,
     *         or null if the user attempting to retrieve the root connection
     *         group has not yet been authenticated.
     */
    public User self();

    /**
     * 获取单点登录机制提供者接口
     *
     * @return
     */
    public AuthenticationProvider getAuthenticationProvider();

    /**
     * 获取User对象的目录，操作真实用户模型的增删改查
     *
     * @return User对象的目录
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public Directory<User> getUserDirectory() throws EvneTecException;

    /**
     * 返回用户的管理服务
     * 
     * @return
     * @throws EvneTecException
     */
    public IUserDirectory<User> getIUserDirectory() throws EvneTecException;

    /**
     * 获取当前用户可用的连接对象Connection，并锁定对象本身
     *
     * @return 当前用户可用的连接对象，并锁定对象本身
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public IConnectionDirectory<Connection> getConnectionDirectory() throws EvneTecException;

    /**
     * 获取ConnectionGroup对象的目录
     *
     * @return ConnectionGroup对象的目录
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public Directory<ConnectionGroup> getConnectionGroupDirectory() throws EvneTecException;

    /**
     * 获取可用ActiveConnection对象的目录
     *
     * @return ActiveConnection对象的目录
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public Directory<ActiveConnection> getActiveConnectionDirectory() throws EvneTecException;

    /**
     * 获取SharingProfile对象的目录
     *
     * @return SharingProfile对象的目录
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public Directory<SharingProfile> getSharingProfileDirectory() throws EvneTecException;

    /**
     * 获取系统日志对象，成功 失败，运行 暂时这么多
     *
     * @return Directory<AbstractSystemLogger>
     * @throws EvneTecException
     */
    public ISystemLoggerDirectory<AbstractSystemLogger> getSystemLoggerDirectory() throws EvneTecException;

    /**
     * 返回用户与单点登录账号的映射目录
     *
     * @return
     * @throws EvneTecException
     */
    public IConnectionUserSsoDirectory<ConnectionUserSso> getConnectionUserSsoDirectory() throws EvneTecException;

    /**
     * 返回单点登录服务 (单点登录，RDP App 用户)
     *
     * @return
     * @throws EvneTecException
     */
    public IConnectionSsoDirectory<ConnectionSso> getConnectionSsoDirectory() throws EvneTecException;

    /**
     * 获取连接关联的目标机集合
     *
     * @return 关联的目标机集合
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public IConnectionMachineDirectory<EvneTecConnectionMachine> getConnectionMachineDirectory() throws EvneTecException;

    /**
     * 获取连接关联的长连接目标机集合
     *
     * @return 关联的目标机集合
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public IConnectionMachineSoftwareDirectory<EvneTecConnectionMachineSoftware> getConnectionMachineSotwareDirectory() throws EvneTecException;

    /**
     * 获取连接关联的短连接目标机软件列表
     *
     * @return 类似RDP App
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public IConnectionSoftwareDirectory<EvneTecConnectionSoftware> getConnectionSoftwareDirectory() throws EvneTecException;

    /**
     * 管理单点登录参数
     *
     * @return
     * @throws EvneTecException
     */
    public IConnectionSoftwareParameterDirectory<EvneTecSoftwareParameter> getConnectionSoftwareParameterDirectory() throws EvneTecException;

    /**
     * 管理集中式远程登录连接添加用户时候的权限查询
     *
     * @return
     * @throws EvneTecException
     */
    public IConnectionUserDirectory<EvneTecConnectionUser> getConnectionUserDirectory() throws EvneTecException;

    /**
     * 返回完整的连接查询
     *
     * @return
     * @throws EvneTecException
     */
    public INewConnectionDirectory<EvneTecConnection> getNewConnectionDirectory() throws EvneTecException;

    /**
     * 返回禁用机器的服务
     *
     * @return
     * @throws EvneTecException
     */
    public ISystemDisabledMachineDirectory<SystemDisabledMachine> getSystemDisabledMachineDirectory() throws EvneTecException;

    /**
     * 返回系统参数服务
     *
     * @return
     * @throws EvneTecException
     */
    public ISystemParameterDirectory<AbstractSystemParameter> getSystemParameterDirectory() throws EvneTecException;

    /**
     * 获取用户访问连接的权限
     *
     * @return
     * @throws EvneTecException
     */
    public IUserConnectionPermissionDirectory<UserConnectionPermissionModel> getUserConnectionPermissionDirectory() throws EvneTecException;

    /**
     * 获取三方系统同步过来的用户
     *
     * @return
     * @throws EvneTecException
     */
    public IUserModel3thDirectory<UserModel3th> getIUserModel3thDirectory() throws EvneTecException;

    /**
     * 用户USB授权管理
     *
     * @return
     * @throws EvneTecException
     */
    public IUserUsbConnectionPermissionDirectory<UserUsbConnectionPermissionModel> getIUserUsbConnectionPermissionDirectory() throws EvneTecException;

    /**
     * 返回部门管理
     *
     * @return
     * @throws EvneTecException
     */
    public IDepartmentDirectory<DepartmentModel> getDepartmentDirectory() throws EvneTecException;

    /**
     * 获取用户功能模块管理
     *
     * @return
     * @throws EvneTecException
     */
    public IUserFeatureModuleDirectory<UserFeaturemodules> getUserFeatureModuleDirectory() throws EvneTecException;

    /**
     * Returns the UserDepartmentPermission entries. Every directory getter in this interface
     * declares EvneTecException, so callers must handle it even when they only read.
     */
    public IUserDepartmentPermissionDirectory<UserDepartmentPermission> getUserDepartmentPermissionDirectory() throws EvneTecException;

    /**
     * EvneTecUserModel records, served apart from getUserDirectory and getIUserDirectory, which are
     * both typed on User.
     */
    public IEvneTecUserDirectory<EvneTecUserModel> getEvneTecUserDirectory() throws EvneTecException;

    /**
     * RemoteUserModel records.
     */
    public IEvneTecRemoteUserDirectory<RemoteUserModel> getEvneTecRemoteUserDirectory() throws EvneTecException;

    /**
     * Per-user system parameters. The AbstractSystemParameter entries come from
     * getSystemParameterDirectory instead.
     */
    public IUserSystemParameterDirectory<UserSystemParameter> getUserSystemParameterDirectory() throws EvneTecException;

    /**
     * Relations between departments. The department records themselves come from
     * getDepartmentDirectory.
     */
    public IDepartmentRelationDirectory<DepartmentRelationModel> getDepartmentRelationDirectory() throws EvneTecException;

    /**
     * Role records. Role relations, role connection permissions and role members are each served
     * by a separate getter below, each typed on its own model.
     */
    public IRoleDirectory<RoleModel> getRoleDirectory() throws EvneTecException;

    public IRoleRelationDirectory<RoleRelationModel> getRoleRelationDirectory() throws EvneTecException;

    /**
     * This directory is typed on RoleConnectionPermissionModel and the next one on
     * RolePermissionModel. The two are distinct, so choose by the element type.
     */
    public IRoleConnectionDirectory<RoleConnectionPermissionModel> getRoleConnectionDirectory() throws EvneTecException;

    public IRoleUseConnectionPermissionDirectory<RolePermissionModel> getRoleUseConnectionPermissionDirectory() throws EvneTecException;

    /**
     * Basic information records, typed apart from User and EvneTecUserModel.
     */
    public IUserBasicInformationDirectory<UserBasicInformationModel> getUserBasicInformationDirectory() throws EvneTecException;

    public IRoleUserDirectory<RoleUserModel> getRoleUserDirectory() throws EvneTecException;

    /**
     * Typed on EvneTecConnectionPermissionModel, the same type EvneTecConnection keeps in its
     * permissions list.
     */
    public IConnectionPermissionDirectory<EvneTecConnectionPermissionModel> getConnectionPermissionDirectory() throws EvneTecException;

    /**
     * Subnet records.
     */
    public ISystemSubnetDirectory<Subnet> getSystemSubnetDirectory() throws EvneTecException;

    /**
     * UserSessionToken records.
     */
    public IUserSessionTokenDirectory<UserSessionToken> getUserSessionTokenDirectory() throws EvneTecException;

    /**
     * VPN getters start here: routers, gateway machines, server information, per-user server
     * history, then the gateway role permissions, roles and router-role gateway mappings.
     */
    public IVPNRouterDirectory<VPNRouterServers> getVPNRouterDirectory() throws EvneTecException;

    /**
     * VPNGatewayMachine fields are all plain strings, so callers parse and check values such as
     * the metric themselves.
     */
    public IVPNGatewayMachineDirectory<VPNGatewayMachine> getVPNGatewayMachineDirectory() throws EvneTecException;

    public IVPNServerInformationDirectory<VPNServerInformation> getVPNServerInformationDirectory() throws EvneTecException;

    public IVPNServerUserHistoryDirectory<VPNServerUserHistory> getVPNServerUserHistoryDirectory() throws EvneTecException;

    /**
     * The method name says gateway but the element type is UserVPNRouterRolePermissionModel. Go by
     * the type.
     */
    public IUserVPNGatewayRolePermissionDirectory<UserVPNRouterRolePermissionModel> getUserVPNGatewayRolePermissionDirectory() throws EvneTecException;

    public IGatewayRoleDirectory<VPNGatewayRoleModel> getGatewayRoleDirectory() throws EvneTecException;

    public IVPNRouterRoleGatewaysDirectory<VPNRouterRoleGatewaysModel> getVPNRouterRoleGatewaysDirectory() throws EvneTecException;

    /**
     * The same ConnectionSsoPosition type is also kept per connection in
     * EvneTecConnection.getPositions.
     */
    public IConnectionSsoPositionDirectory<ConnectionSsoPosition> getConnectionSsoPositionDirectory() throws EvneTecException;

    /**
     * SSL VPN users. The logger records for them come from the next getter.
     */
    public ISSLVPNUserDirectory<SSLVPNUser> getSSLVPNUserDirectory() throws EvneTecException;

    public ISSLVPNLoggerDirectory<SSLVPNLogger> getSSLVPNLoggerDirectory() throws EvneTecException;

    /**
     * SSO fields, then their per-connection fields, and later the per-user connection field
     * values.
     */
    public ISSOFieldDirectory<SSOField> getSSOFieldDirectory() throws EvneTecException;

    public ISSOConnectionFieldDirectory<SSOConnectionField> getSSOConnectionFieldDirectory() throws EvneTecException;

    /**
     * Route role strategies are stored as VPNRouteCommand name/value pairs. Permissions on them
     * come from the next getter.
     */
    public IVPNRouteRoleStrategyDirectory<VPNRouteCommand> getVPNRouteRoleStrategyDirectory() throws EvneTecException;

    public IVPNRouteRoleStrategyPermissionDirectory<VPNRouteCommandPermission> getVPNRouteRoleStrategyPermissionDirectory() throws EvneTecException;

    public ISSOUserConnectionFieldValueDirectory<SSOUserConnectionFieldValue> getSSOUserConnectionFieldValueDirectory() throws EvneTecException;

    /**
     * Auto-open connections are held per role here and per user in the next getter.
     */
    public IRoleAutoOpenConnectionDirectory<RoleAutoOpenConnection> getRoleAutoOpenConnectionDirectory() throws EvneTecException;

    public IUserAutoOpenConnectionDirectory<UserAutoOpenConnection> getUserAutoOpenConnectionDirectory() throws EvneTecException;

    /**
     * OnlineUser records.
     */
    public IOnlineUserDirectory<OnlineUser> getOnlineUserDirectory() throws EvneTecException;

    /**
     * The method name drops the EvneTecConnection prefix used by its interface and element type.
     */
    public IEvneTecConnectionMachineParameterDirectory<EvneTecConnectionMachineParameters> getMachineParametersDirectory() throws EvneTecException;

    /**
     * 获取当前用户的连接历史记录，包括连接的创建时间，连接时长
     *
     * @return 当前用户的连接历史记录
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public ConnectionRecordSet getConnectionHistory() throws EvneTecException;

    /**
     * 获取当前用户可用的根连接对象的一个副本
     *
     * @return 当前用户可用的根连接对象的一个副本
     * @throws EvneTecException 权限错误，认证错误和OSGi错误
     */
    public ConnectionGroup getRootConnectionGroup() throws EvneTecException;


    /**
     * 获取当前用户自身属性，包含了所有字段，包括扩展字段
     *
     * @return 当前用户自身属性，包含了所有字段，包括扩展字段
     */
    public Collection<Form> getUserAttributes();

    /**
     * 获取所有连接对象的属性，包含了所有字段，包括扩展字段
     *
     * @return 所有连接对象的属性，包含了所有字段，包括扩展字段
     */
    public Collection<Form> getConnectionAttributes();

    /**
     * 获取所有连接分组对象的属性，包含了所有字段，包括扩展字段
     *
     * @return 所有连接分组对象的属性，包含了所有字段，包括扩展字段
     */
    public Collection<Form> getConnectionGroupAttributes();

    /**
     * 获取当前应用上下文
     *
     * @return 当前应用上下文
     */
    public ServletContext getApplicationContext();

    /**
     * 获取当前Http请求
     *
     * @return 当前Http请求
     */
    public HttpServletRequest getHttpServletRequest();

    /**
     * 获取当前Http会话
     *
     * @return 当前Http会话
     */
    public HttpSession getHttpSession();

    /**
     * 返回当前用户客户端的IP地址
     *
     * @return IP地址字符串
     */
    public String getClientRemoteAddress();

    /**
     * 如果 用户有权限 则返回共享信息列表. 否则 null
     * 
     * @return
     */
    public Collection<Form> getSharingProfileAttributes();


}
