/*
 * Holds static state and helpers shared across the program: version strings and auth flags filled
 * in from system parameters, a cache of system parameters, a map of VPN router entries keyed by
 * router identifier, and permission checks over user module maps or lists. addSystemParameter both
 * caches a parameter and, for certain names, copies its value into the matching static field. The
 * getters never refresh those fields, so parameters must go through addSystemParameter for the
 * fields to follow. The router methods read and change the shared vpnRouterMaps: getNiceRouter
 * picks a router for a user, and the update and remove methods keep user assignments there. The
 * version-file helpers build paths under webs/evnetec/download beside the parent of the EvneTec
 * home, resolved through a new LocalEnvironment on each call.
 */
package com.evnetec.ext.environment;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.utils.Validator;
import com.evnetec.ext.net.auth.AbstractSystemParameter;
import com.evnetec.ext.net.auth.UserFeaturemodules;
import com.evnetec.ext.net.auth.VPNGatewayMachine;
import com.evnetec.ext.net.auth.VPNRouterMap;
import com.evnetec.ext.net.auth.VPNRouterServers;
import com.evnetec.ext.net.auth.EvneTecConnectionMachine;
import com.evnetec.ext.net.event.CMDWindowsPlatform;
import com.evnetec.ext.net.virmachine.VirtualMachineService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
*  Shared constants, cached system parameters and VPN router state.
*
*/
public class InterfaceInformation {

    /**
     * Used only by getClientVersion, to log the resolved version file path and the value read from
     * it.
     */
    private static Logger logger = LoggerFactory.getLogger(InterfaceInformation.class);

    /**
     * 客户端最后一个版本
     */
    public static String PC_APP_VERSION = "0.0.0";

    /**
     * 沙箱的最后一个版本
     */
    public static String SANDBOX_VERSION = "0.0.0";

    /**
     * android应用最新版本
     */
    public static String ANDROID_VERSION = "0.0.0";

    /**
     * ios应用最新版本
     */
    public static String IOS_VERSION = "0.0.0";

    /**
     * web app版本号
     */
    public static String WEB_VERSION = "4.0.1.1";

    /**
     * android voip token值
     */
    public static String VOICE_TOKEN_ANDROID = "";

    /**
     * ios voip token值
     */
    public static String VOICE_TOKEN_IOS = "";

    /**
     * 客户端SSO认证标识
     * false:仅允许用户用本地数据库认证
     * true:用户可以使用vvwork登录平台认证和本地数据库认证
     */
    public static boolean CLIENT_AC_AUTH_SSO4DB = false;

    /**
     * Controlled access client request online user address
     */
    public static String CLIENT_AC_AUTH_ONLINE_USERS_URL = "";

    /**
     * Virtual machine service Socket cmd port
     */
    public static final int CMD_SOCKET = 8000;

    /**
     * Socket establish connected timeout
     */
    public static final int CMD_SOCKET_CONECTED_TIMEOUT = 3000;

    /**
     * Socket read timeout
     */
    public static final int CMD_SOCKET_READ_TIMEOUT = 10000;

    /**
     * VirtualMachineConst命令分隔符
     */
    public static final String CMD_SPLITER = "#;#";

    /**
     * 应用部署命令分隔符
     */
    public static final String APPLICATION_SPLITER = "#-#";

    /**
     * Private windows directory server user info;用户所在部门目录
     */
    public static final String DIRECTORY_USER_USERNAME_PRIVATE = "vv_pridiradmin";
    /**
     * Private windows directory server user password
     */
    public static final String DIRECTORY_USER_PASSWD_PRIVATE = "<directory-private-password>";

    /**
     * Public windows directory server user info
     */
    public static final String DIRECTORY_USER_USERNAME_PUBLIC = "vv_pubdiradmin";
    /**
     * Public windows directory server user password
     */
    public static final String DIRECTORY_USER_PASSWD_PUBLIC = "<directory-public-password>";

    public static final String DIRECTORU_SHARE_NAME = "vv_share_dir";

    public static final String DIRECTORY_USER_PART_NAME = "_part";

    public static final String DIRECTORY_USER_PUBLIC_NAME = "_public";

    public static final String DIRECTORY_PART_NAME = "part_drive";

    public static final String DIRECTORY_PUBLIC_NAME = "public_drive";

    /**
     * 是否启用开源的除有功能
     */
    public static boolean ownCloudStorage = true;

    /**
     * 是否开启代理功能
     */
    public static boolean httpd_proxy = false;

    /**
     * 是否激活ssl vpn指令代理功能
     */
    public static boolean vpn_command_proxy = true;

    /**
     * 标记参数等于符号
     */
    public static final String MARK_PARAMETER_EQUALS = "=";

    /**
     * 标记参数冒号符号
     */
    public static final String MARK_PARAMETER_SD_POINT = ":";

    /**
     * 标记参数连接器
     */
    public static final String MARK_PARAMETER_CONNECTOR = "*?*";

    /**
     * 标记参数间的空格
     */
    public static final String MARK_PARAMETER_BLANK = " ";

    ///////////////////VPN ROUTER CONFIGURER///////////

    /**
     * 需要管理控制的SSL VPN网络类型:全部
     */
    public static final String VPN_NETWORK_TYPE_INCLUDE_SSLVPN = "0";

    /**
     * 默认路由策略
     */
    public static final String VPN_DEFAULT_STRATEGY_COMMAND = "--route";

    /**
     * Router and per server all user item
     */
    public static final ConcurrentMap<String, VPNRouterMap> vpnRouterMaps = new ConcurrentHashMap<>();

    /**
     * 网关服务器资源
     */
    public static List<VPNGatewayMachine> gateways = new ArrayList<>();


    ///////////////////VPN ROUTER CONFIGURER///////////

    /**
    *  System parameter define
    *
    */
    public static ConcurrentMap<String, AbstractSystemParameter> systemParameters = new ConcurrentHashMap<>();

    /**
     *  Clear system variable
     *
     */
    public static void clearSystemParameter(){
        // Swaps in a new map object instead of calling clear(), so code still holding the earlier
        // map keeps its old entries. The static fields set by addSystemParameter keep their
        // current values.
        systemParameters = new ConcurrentHashMap<>();
    }

    /**
     * 获得用户访问VPN服务器最佳路由通道
     *
     * @param username
     * @param token
     * @return
     */
	public static VPNRouterServers getNiceRouter(String username, String token) {
        // The result starts as an empty VPNRouterServers, so callers get a non-null object even
        // when no router is registered or none can be used.
        VPNRouterServers router = new VPNRouterServers();
        if (vpnRouterMaps.size() <= 0)
            return router;
        // Holds the current best candidate. The router variable is updated to follow it after each
        // pass, so the returned router is the last candidate's, or the one that already holds the
        // user.
        VPNRouterMap niceVpnRouterMap = null;
        // Iterating the keySet of a ConcurrentHashMap is weakly consistent, so entries added or
        // removed meanwhile throw no ConcurrentModificationException. The visiting order is the
        // map's internal order.
        Set<String> vpnRouterIdentifiers = vpnRouterMaps.keySet();
        for (String identifier : vpnRouterIdentifiers) {
            // An entry removed between reading the key set and this lookup comes back null and is
            // skipped.
            VPNRouterMap vpnRouterMap = vpnRouterMaps.get(identifier);
            if (vpnRouterMap == null)
                continue;

            // A router that already holds this user wins at once and ends the scan, whatever
            // candidates were seen before it.
            if (vpnRouterMap.hadUser(username)) {
                niceVpnRouterMap = vpnRouterMap;
                router = niceVpnRouterMap.getRouter();
                break;
            }

            // With no candidate yet, the first router whose canUseRouter is true becomes the
            // candidate. Routers that can't be used are skipped.
            if (niceVpnRouterMap == null) {
                if (vpnRouterMap.hadUser(username)) {
                    niceVpnRouterMap = vpnRouterMap;
                    router = niceVpnRouterMap.getRouter();
                    break;
                }
                if (vpnRouterMap.canUseRouter()) {
                    niceVpnRouterMap = vpnRouterMap;
                }else
                    continue;
            } else {

                if (vpnRouterMap.hadUser(username)) {
                    niceVpnRouterMap = vpnRouterMap;
                    router = niceVpnRouterMap.getRouter();
                    break;
                }

                // With a candidate in hand, each further usable router is compared through
                // getNiceRouterResources, and the entry it returns becomes the new candidate.
                if (vpnRouterMap.canUseRouter())
                    niceVpnRouterMap = niceVpnRouterMap.getNiceRouterResources(vpnRouterMap);
                else
                    continue;

                // Stops early if the candidate chosen by the comparison already holds the user.
                if (niceVpnRouterMap.hadUser(username)) {
                    router = niceVpnRouterMap.getRouter();
                    break;
                }

            }

            // Example: usable routers A and B, neither holding the user. A becomes the candidate
            // first, and then the entry that getNiceRouterResources returns for A and B decides
            // the result. If B held the user, the check at the top would return B's router at
            // once.
            if (niceVpnRouterMap != null)
                router = niceVpnRouterMap.getRouter();
        }

        return router;
	}

    /**
     * 缓存系统参数
     *
     * @param name         系统参数名称
     * @param parameter    具体参数
     */
    public static void addSystemParameter(String name, AbstractSystemParameter parameter) {
        // Only the exact value "true" enables the flag. Any other value, including "TRUE", sets it
        // to false.
        if (name.equals("client_ac_auth_setting"))
            CLIENT_AC_AUTH_SSO4DB = parameter.getValue().equals("true");
        if (name.equals("client_ac_auth_tc_onlineuser_url"))
            CLIENT_AC_AUTH_ONLINE_USERS_URL = parameter.getValue();

        // The hyphen and underscore spellings update the same field, so if both names are
        // registered, the later call wins.
        if (name.equals("sandbox-last-version"))
            SANDBOX_VERSION = parameter.getValue();
        if (name.equals("sandbox_last_version"))
            SANDBOX_VERSION = parameter.getValue();
        if (name.equals("ios-last-version"))
            IOS_VERSION = parameter.getValue();
        if (name.equals("ios_last_version"))
            IOS_VERSION = parameter.getValue();
        if (name.equals("android-last-version"))
            ANDROID_VERSION = parameter.getValue();
        if (name.equals("android_last_version"))
            ANDROID_VERSION = parameter.getValue();

        // Every parameter is cached under its name, including those also copied into fields.
        // Registering the same name again replaces the earlier entry.
        systemParameters.put(name, parameter);
    }

    /**
     * 判断系统参数名称的参数是否已经创建
     *
     * @param name        系统参数名称
     *
     * @return
     */
    public static boolean containsKeySystemParameter(String name) {
        return systemParameters.containsKey(name);
    }

    /**
     * 获取缓存系统参数
     *
     * @param name        系统参数名称
     *
     * @return
     */
    public static AbstractSystemParameter getSystemParameter(String name) {
        // Returns null for names that were never registered or that were dropped by
        // clearSystemParameter.
        if (!systemParameters.containsKey(name))
            return null;
        return systemParameters.get(name);
    }

    /**
     * 根据名称获取系统参数值
     *
     * @param name
     * @return
     */
    public static String getSystemParameterValue(String name) {
        if (!systemParameters.containsKey(name))
            return null;
        // Gives null when the name is absent. Otherwise it gives the stored parameter's value,
        // which can itself be null.
        return systemParameters.get(name).getValue();
    }

    /**
     * 获得web应用服务器地址
     *
     * @return
     */
    public static String getWebServerHostname() {

        // Checks three names in a fixed order, and the first one present wins even if its value is
        // empty. Example: with both driveMachine and cloudstorage_server_host set, the
        // driveMachine value is returned.
        if (systemParameters.containsKey("drive-machine"))
            return getSystemParameterValue("drive-machine");

        if (systemParameters.containsKey("driveMachine"))
            return getSystemParameterValue("driveMachine");

        if (systemParameters.containsKey("cloudstorage_server_host"))
            return getSystemParameterValue("cloudstorage_server_host");

        return null;
    }

    /**
     * 获得开源存储的主机地址
     *
     * @return
     */
    public static String getWebOCSotageHostname() {
        // Takes only the host part of the "drive-path" value, read as a URL, and drops the scheme,
        // port and path.
        if (!systemParameters.containsKey("drive-path"))
            return null;
        String address = getSystemParameterValue("drive-path");
        try {
            URL myUrl = new URL(address);
            // A URL whose host fails Validator.strNotNull, such as one with no authority part,
            // also gives null.
            if (!Validator.strNotNull(myUrl.getHost()))
                return null;
            return myUrl.getHost();
        } catch (MalformedURLException ex) {
            // A value that can't be parsed as a URL prints the stack trace and falls through to
            // return null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 删除用户最优路由信息
     *
     * @param username
     */
	public static void removeUserRouter(String username) {
		// A username that fails Validator.strNotNull leaves every router untouched.
		if (!Validator.strNotNull(username))
			return;
		
		Set<String> vpnRouterIdentifiers = vpnRouterMaps.keySet();
		for (String identifier : vpnRouterIdentifiers) {
			VPNRouterMap vpnRouterMap = vpnRouterMaps.get(identifier);
            if (vpnRouterMap == null)
                continue;
            // Removes the user from every router that holds it, not just the first one found.
            if (vpnRouterMap.hadUser(username)) {
                vpnRouterMap.removeUser(username);
                // Stores the same, already changed object under its own key again. The change took
                // effect on the shared instance before this put.
                vpnRouterMaps.put(identifier, vpnRouterMap);
            }
		}
	}

	public static void removeUserRouterByToken(String token) {
		if (!Validator.strNotNull(token))
			return;
		
		Set<String> vpnRouterIdentifiers = vpnRouterMaps.keySet();
		for (String identifier : vpnRouterIdentifiers) {
			VPNRouterMap vpnRouterMap = vpnRouterMaps.get(identifier);
            if (vpnRouterMap == null)
                continue;
            // Each router resolves the token to a username on its own. Routers that don't know the
            // token are skipped, and removal then goes by token rather than by username.
            String username = vpnRouterMap.getUsernameByToken(token);
            if (!Validator.strNotNull(username))
                continue;
            if (vpnRouterMap.hadUser(username)) {
                vpnRouterMap.removeUserByToken(token);
                vpnRouterMaps.put(identifier, vpnRouterMap);
            }
		}
	}

	/**
	 * Removing keys while iterating the keySet is allowed for ConcurrentHashMap. A router added
	 * during the loop may stay in the map.
	 */
	public static void clearRouterMaps() {
        Set<String> vpnRouterIdentifiers = vpnRouterMaps.keySet();
        for (String identifier : vpnRouterIdentifiers) {
           vpnRouterMaps.remove(identifier);
        }
	}

	/**
	 * 更新用户最优路由信息
	 *
	 * @param vpnRouterMap
	 */
	public static void updateRouterMaps(VPNRouterMap vpnRouterMap) {
		if (vpnRouterMap == null)
			return;
		// The key comes from the router's own identifier, so an entry with the same identifier
		// replaces the earlier one.
		vpnRouterMaps.put(vpnRouterMap.getRouter().getIdentifier(), vpnRouterMap);
	}

    /**
     * 更新用户最优路由信息
     *
     * @param username
     * @param routerId
     * @param token
     */
	public static void updateRouterMaps(String username, String routerId, String token) {
		if (!Validator.strNotNull(username) || !Validator.strNotNull(routerId))
			return;
		// routerId must already be a key here. For a missing key the lookup gives null, and
		// addUser throws NullPointerException.
		VPNRouterMap vpnRouterMap = vpnRouterMaps.get(routerId);
		vpnRouterMap.addUser(username, token);
		// Stores the entry under its router's identifier rather than under routerId. If the two
		// differ, the entry then sits under both keys.
		vpnRouterMaps.put(vpnRouterMap.getRouter().getIdentifier(), vpnRouterMap);
	}

	/**
	 * 获得连接该设备的用户
	 * 
	 * @param vpnServiceID
	 * @return
	 */
	public static Integer getVPNServiceActivitys(String vpnServiceID) {
		// Returns 0 when no routers are registered or the id is null.
		if (vpnRouterMaps.size() == 0)
			return 0;
		if (vpnServiceID == null)
			return 0;
		Set<String> vpnRouterIdentifiers = vpnRouterMaps.keySet();
		for (String identifier : vpnRouterIdentifiers) {
			VPNRouterMap vpnRouterMap = vpnRouterMaps.get(identifier);
			// Matches on the router's own identifier, not on the map key, and returns the count of
			// the first match found.
			if (!vpnServiceID.equals(vpnRouterMap.getRouter().getIdentifier())) {
				continue;
			} else {
				return vpnRouterMap.getActivitys();
			}
		}
		return 0;
	}

    /**
     * 设备目标机列表
     *
     * @return
     */
    public static List<VPNGatewayMachine> getMachineGateways() {
        // Returns null, not an empty list, when there are no machines. getServerMachineGateways
        // returns an empty list in the same case. The local list shadows the static gateways
        // field, which stays untouched.
        List<EvneTecConnectionMachine> machines = VirtualMachineService.getMachines();
        if (machines == null || machines.size() == 0)
            return null;
        List<VPNGatewayMachine> gateways = new ArrayList<>();
        for (EvneTecConnectionMachine machine : machines) {
            String hostname = machine.getHostname();
            VPNGatewayMachine gateway = new VPNGatewayMachine();
            gateway.setIp_address(hostname);
            gateway.setVpn_connected_type("1");
            gateway.setMaskcode("255.255.255.255");
            gateway.setGateway("");
            gateways.add(gateway);
        }
        return gateways;
    }

    /**
     * 应用服务器地址
     *
     * @return
     */
    public static List<VPNGatewayMachine> getServerMachineGateways() {
        List<VPNGatewayMachine> gateways = new ArrayList<>();
        Map<String, EvneTecConnectionMachine> machines = VirtualMachineService.getMachineMaps();
        // With no machines, the empty list is returned and the web and storage hosts are not added
        // either.
        if (machines == null || machines.size() == 0)
            return gateways;
        // Adds at most two entries. Each host must pass Validator.strNotNull and not already be a
        // key in the machine map.
        String tcHostname = getWebServerHostname();
        String ocStorageHostname = getWebOCSotageHostname();
        if (Validator.strNotNull(tcHostname)
            && !machines.containsKey(tcHostname)) {
            VPNGatewayMachine gateway = new VPNGatewayMachine();
            gateway.setIp_address(tcHostname);
            gateway.setVpn_connected_type("1");
            gateway.setMaskcode("255.255.255.255");
            gateway.setGateway("");
            gateways.add(gateway);
        }
        // The storage host is skipped when it equals the web server host. Example: both resolving
        // to the same host, absent from the machine map, give a single entry.
        if (Validator.strNotNull(ocStorageHostname)
                && !ocStorageHostname.equals(tcHostname)
                && !machines.containsKey(ocStorageHostname)) {
            VPNGatewayMachine gateway = new VPNGatewayMachine();
            gateway.setIp_address(ocStorageHostname);
            gateway.setVpn_connected_type("1");
            gateway.setMaskcode("255.255.255.255");
            gateway.setGateway("");
            gateways.add(gateway);
        }
        return gateways;
    }

    /**
     * SSL VPN facilities manager user
     */
    public static String VPN_USER_USERNAME = "vv_vpn";
    public static String VPN_USER_PASSWD = "<vpn-user-password>";

    /**
     * VVWORK应用服务器
     */
    public static String EVNETEC_GATEWAY_HOSTNAME = "127.0.0.1";

    /**
     * Like the other gateway fields here, it is public, static and not final, so other code can
     * replace these defaults at runtime.
     */
    public static Integer EVNETEC_GATEWAY_PORT = 22;

    public static String EVNETEC_GATEWAY_USERNAME = "root";

    public static String EVNETEC_GATEWAY_PASSWORD = "<gateway-password>";

    ///////////////////////////////用户操作模块权限定义OP/////////////////////////////
    public static final String FEATURE_MODULES_USER_ACCOUNT = "features-module-user-account";
    /**
     * These module names are the keys looked up by the permission checks below.
     */
    public static final String FEATURE_MODULES_CLOUD_STORAGE = "features-module-cloud-storage";
    public static final String FEATURE_MODULES_MACHINE = "features-module-machine";

    public static final String FEATURE_MODULES_APLICATION = "features-module-application";
    public static final String FEATURE_MODULES_APPLICATION_SOFTWATE = "features-module-application-software";
    public static final String FEATURE_MODULES_APPLICATION_SSO = "features-module-application-sso";
    public static final String FEATURE_MODULES_USE_APPLICATION_ONLINE = "features-module-application-status";

    public static final String FEATURE_MODULES_DEPARTMENT = "features-module-user-department";
    public static final String FEATURE_MODULES_DEPARTMENT_ROLE = "features-module-user-department-role";

    public static final String FEATURE_MODULES_SYSTEM_LOGGER = "features-module-system-logger";
    public static final String FEATURE_MODULES_SYSTEM_UNDISABLE = "features-module-system-disabled";
    public static final String FEATURE_MODULES_SYSTEM_SETTING = "features-module-system-setting";

    /**
     * 用户模块权限检测方法
     *
     * @param modulePermission
     * @param moduleName
     * @return
     */
    public static boolean hadUserModulePermission(Map<String, String> modulePermission,
                                                  String moduleName) {

        // 权限列表空，返回false
        if (modulePermission == null || modulePermission.size() == 0)
            return false;

        // 模块名空，返回false
        if (!Validator.strNotNull(moduleName))
            return false;

        // Each check accepts exactly one value, matched with case. A module set to "update" passes
        // canUpdateModulePermission but fails this check and canReadModulePermission. A key that
        // is present but mapped to null throws NullPointerException.
        return modulePermission.containsKey(moduleName) && modulePermission.get(moduleName).equals("true");
    }

    /**
     * 判断用户是否能执行更新动作
     *
     * @param modulePermission
     * @param moduleName
     * @return
     */
    public static boolean canUpdateModulePermission(Map<String, String> modulePermission, String moduleName) {
        // 权限列表空，返回false
        if (modulePermission == null || modulePermission.size() == 0)
            return false;

        // 模块名空，返回false
        if (!Validator.strNotNull(moduleName))
            return false;

        // Same guards as above. Only the exact value "update" grants the action.
        return modulePermission.containsKey(moduleName) && modulePermission.get(moduleName).equals("update");
    }

    /**
     * 判断用户是否能执行读动作
     *
     * @param modulePermission
     * @param moduleName
     * @return
     */
    public static boolean canReadModulePermission(Map<String, String> modulePermission, String moduleName) {
        // 权限列表空，返回false
        if (modulePermission == null || modulePermission.size() == 0)
            return false;

        // 模块名空，返回false
        if (!Validator.strNotNull(moduleName))
            return false;

        // Same guards as above. Only the exact value "read" grants the action.
        return modulePermission.containsKey(moduleName) && modulePermission.get(moduleName).equals("read");
    }

    /**
     * 判断用户是否能执行创建动作
     *
     * @param modulePermission
     * @param moduleName
     * @return
     */
    public static boolean canCreateModulePermission(Map<String, String> modulePermission, String moduleName) {
        // 权限列表空，返回false
        if (modulePermission == null || modulePermission.size() == 0)
            return false;

        // 模块名空，返回false
        if (!Validator.strNotNull(moduleName))
            return false;

        // Same guards as above. Only the exact value "create" grants the action.
        return modulePermission.containsKey(moduleName) && modulePermission.get(moduleName).equals("create");
    }

    /**
     * 判断用户是否能执行删除动作
     *
     * @param modulePermission
     * @param moduleName
     * @return
     */
    public static boolean canDeleteModulePermission(Map<String, String> modulePermission, String moduleName) {
        // 权限列表空，返回false
        if (modulePermission == null || modulePermission.size() == 0)
            return false;

        // 模块名空，返回false
        if (!Validator.strNotNull(moduleName))
            return false;

        // Same guards as above. Only the exact value "delete" grants the action.
        return modulePermission.containsKey(moduleName) && modulePermission.get(moduleName).equals("delete");
    }

    /**
     * judge user model permission
     *
     * @param featuremodules   permission list
     * @param moduleName       model name
     * @return  permission gen value
     */
    public static boolean hadUserModulePermission(List<UserFeaturemodules> featuremodules, String moduleName) {

        // Unlike the map variant, moduleName is not checked with Validator. A null moduleName just
        // never matches, because equals(null) is false. An item with a null name or value throws
        // NullPointerException.
        if (null == featuremodules || featuremodules.size() <= 0)
            return false;

        for (UserFeaturemodules userFeaturemodules : featuremodules) {
            // When several items share the name, the first one valued "true" is enough.
            if (userFeaturemodules.getName().equals(moduleName) && userFeaturemodules.getValue().equals("true"))
                return true;
        }

        return false;
    }

    /**
     * List form of the update check. Any item with this name and the value "update" grants it.
     */
    public static boolean canUpdateModulePermission(List<UserFeaturemodules> featuremodules, String moduleName) {

        if (null == featuremodules || featuremodules.size() <= 0)
            return false;

        for (UserFeaturemodules userFeaturemodules : featuremodules) {
            if (userFeaturemodules.getName().equals(moduleName) && userFeaturemodules.getValue().equals("update"))
                return true;
        }

        return false;
    }

    /**
     * List form of the read check. Any item with this name and the value "read" grants it.
     */
    public static boolean canReadModulePermission(List<UserFeaturemodules> featuremodules, String moduleName) {

        if (null == featuremodules || featuremodules.size() <= 0)
            return false;

        for (UserFeaturemodules userFeaturemodules : featuremodules) {
            if (userFeaturemodules.getName().equals(moduleName) && userFeaturemodules.getValue().equals("read"))
                return true;
        }

        return false;
    }

    /**
     * List form of the create check. Any item with this name and the value "create" grants it.
     */
    public static boolean canCreateModulePermission(List<UserFeaturemodules> featuremodules, String moduleName) {

        if (null == featuremodules || featuremodules.size() <= 0)
            return false;

        for (UserFeaturemodules userFeaturemodules : featuremodules) {
            if (userFeaturemodules.getName().equals(moduleName) && userFeaturemodules.getValue().equals("create"))
                return true;
        }

        return false;
    }

    /**
     * List form of the delete check. Any item with this name and the value "delete" grants it.
     */
    public static boolean canDeleteModulePermission(List<UserFeaturemodules> featuremodules, String moduleName) {

        if (null == featuremodules || featuremodules.size() <= 0)
            return false;

        for (UserFeaturemodules userFeaturemodules : featuremodules) {
            if (userFeaturemodules.getName().equals(moduleName) && userFeaturemodules.getValue().equals("delete"))
                return true;
        }

        return false;
    }

    /**
     * 获得PC客户端的版本号
     *
     * @return
     */
    public static String getPCAppVersion() {
        // The result stays "0.0.0" when the file is missing or a EvneTecException or IOException
        // occurs.
        String version = "0.0.0";
        // Constructing or querying the LocalEnvironment can throw EvneTecException. It is caught
        // below, and the default version is kept.
        try {
            Environment environment = new LocalEnvironment();
            // The file sits under the parent of the EvneTec home. For example, home /opt/vv/ext
            // gives /opt/vv/webs/evnetec/download/evnetec_pc_app.version.
            File extensionsDir = new File(environment.getEvneTecHome().getParentFile().getAbsolutePath());
            String evnetec_pc_app = extensionsDir.getAbsoluteFile() + File.separator + "webs" + File.separator + "evnetec" + File.separator + "download" + File.separator + "evnetec_pc_app.version";
            File pcAppFile = new File(evnetec_pc_app);
            if (pcAppFile.exists()) {
                // The buffer is sized to the whole file. A length above Integer.MAX_VALUE makes
                // Math.toIntExact throw ArithmeticException, which is not caught here.
                byte[] bytes = new byte[Math.toIntExact(pcAppFile.length())];
                try (FileInputStream fileInputStream = new FileInputStream(pcAppFile)) {
                    // Reads the file with one read call into the buffer sized to its length.
                    fileInputStream.read(bytes);
                }
                // Decodes with the platform default charset and keeps the content as it is,
                // including any trailing newline.
                version = new String(bytes);
            }
        } catch (EvneTecException e) {
        } catch (IOException ex) {
        }

        return version;
    }

    /**
     * 设置客户端版本
     *
     * @param version
     * @param version_file_name
     * @return
     */
    public static String setClientVersion(String version, String version_file_name) {

        // A version that fails Validator.strNotNull returns "0.0.0" without touching the disk.
        if (!Validator.strNotNull(version))
            return "0.0.0";

        try {
            Environment environment = new LocalEnvironment();
            File extensionsDir = new File(environment.getEvneTecHome().getParentFile().getAbsolutePath());
            String evnetec_client_app = extensionsDir.getAbsoluteFile() + File.separator + "webs" + File.separator + "evnetec" + File.separator + "download" + File.separator + version_file_name;

            File clientAppFile = new File(evnetec_client_app);
            // Overwrites only a file that already exists. If it is absent, nothing is written, but
            // the version is still returned as if it had been set.
            if (clientAppFile.exists()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(clientAppFile)) {
                    fileOutputStream.write(version.getBytes());
                    fileOutputStream.flush();
                }
            }
            return version;
        } catch (EvneTecException e) {
        } catch (IOException ex) {
        }
        // Reached only when EvneTecException or IOException was caught. The caller then gets
        // "0.0.0" instead of the version it passed in.
        return "0.0.0";
    }


    /**
     * 获得客户端版本号
     *
     * @param version_file_name
     * @return
     */
    public static String getClientVersion(String version_file_name) {
        // Returned unchanged when the file is missing or an exception is caught before the read
        // completes.
        String version = "0.0.0";
        try {
            Environment environment = new LocalEnvironment();
            File extensionsDir = new File(environment.getEvneTecHome().getParentFile().getAbsolutePath());
            String evnetec_client_app = extensionsDir.getAbsoluteFile() + File.separator + "webs" + File.separator + "evnetec" + File.separator + "download" + File.separator + version_file_name;

            logger.info("version file:{}", evnetec_client_app);

            File pcAppFile = new File(evnetec_client_app);
            if (pcAppFile.exists()) {
                byte[] bytes = new byte[Math.toIntExact(pcAppFile.length())];
                try (FileInputStream fileInputStream = new FileInputStream(pcAppFile)) {
                    fileInputStream.read(bytes);
                }
                version = new String(bytes);

                logger.info("{}:{}", version_file_name, version);

                Path path = FileSystems.getDefault().getPath(pcAppFile.getAbsolutePath());

                // Deletes the version file right after reading it, so a second call returns
                // "0.0.0". setClientVersion writes only to an existing file, so it does not
                // recreate one removed here.
                Files.delete(path);

                CMDWindowsPlatform cmdWindowsPlatform = new CMDWindowsPlatform();

                File printFile = new File(path.toFile().getAbsolutePath());

                // If the file is still present, a second removal is tried: through
                // CMDWindowsPlatform.removeFile when isLinuxSystem is true, otherwise through
                // File.delete.
                if (printFile.exists()) {
                    if (cmdWindowsPlatform.isLinuxSystem()) {
                        cmdWindowsPlatform.removeFile(pcAppFile);
                    } else {
                        pcAppFile.delete();
                    }
                }

            }
        } catch (EvneTecException e) {
        } catch (IOException ex) {
        }
        // The version is assigned before the delete. An IOException from Files.delete is caught,
        // and the value read is still returned.
        return version;
    }

}
