/*
 * Tracks how one machine's connections are used, keyed by username in a concurrent map of
 * UserUseConnectionInformation records, each holding tunnel details keyed by connection ID.
 * addUserConnectionTunnel creates or updates a user's record, and the remove methods clear tunnels
 * for one user, one connection or all users. Queries walk the same map to list live users, count
 * active tunnels and decide whether a user already holds a matching view-mode connection. setAlive
 * ties machine state to the map: false clears every user, true drops only records that report not
 * alive. canUseMachineResource and usePercentile unbox maxConnections, so setMaxConnections must
 * be called before them.
 */
package com.evnetec.ext.net.connection;

import com.evnetec.common.utils.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 可用机器资源使用统计类
 */
public class EvneTecOnlineMachineUseDetails {
	public static final String SERVLET_CONTEXT_MACHINE_INFORMATION_MAP = "SERVLET-CONTEXT-MACHINE-USED-INFORMATION-MAP";
	private String identifier;
	private String name;
	private String hostname;
	private boolean isAlive;
	private String state;
	private MachineTunnel tunnel;
	/**
	 * 机器最大可用连接数
	 */
	private Integer maxConnections;
	/**
	 * 机器端口
	 */
	private Integer port;
	/**
	 * 机器监控端口
	 */
	private Integer monitor_port = 8000;
	/**
	 * 用户在线数
	 */
	private Integer onlineUsers;
	/**
	 * remote rdp 代理模式是否是自己
	 */
	private boolean selfCrdProxy;
	/**
	 * 记录在线用户用户名称
	 */
	private List<String> onlineUsernames;
	/**
	 * 用户使用连接
	 * Map<用户名, UserUseConnectionInformation>
	 */
	private final ConcurrentHashMap<String, UserUseConnectionInformation> userUseConnectionInformations = new ConcurrentHashMap<String, UserUseConnectionInformation>();

	/**
	 * Only identifier and hostname are set here; maxConnections and port stay null until their
	 * string setters are called.
	 */
	public EvneTecOnlineMachineUseDetails(String identifier, String hostname) {
		super();
		this.identifier = identifier;
		this.hostname = hostname;
	}

	/**
	 * 获取在线用户
	 */
	private List<String> getAllOnlineUsers() {
		// Collects the keys whose record reports alive; the map's key-set iteration tolerates
		// concurrent changes, and the null check covers a key removed between iteration and get.
		List<String> users = new ArrayList<String>();
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String userIdentifier : userIdentifiers) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(userIdentifier);
			if (useConnectionInformation != null && useConnectionInformation.isAlive()) {
				users.add(userIdentifier);
			}
		}
		return users;
	}

	/**
	 * 获取用户使用的连接
	 */
	private Map<String, UserUseConnectionDetails> getUserConnectionTunnels(String username) {
		// Returns null, not an empty map, for an unknown user; every caller in this class
		// null-checks the result.
		if (!userUseConnectionInformations.containsKey(username)) {
			return null;
		}
		UserUseConnectionInformation userUseConnectionInformation = userUseConnectionInformations.get(username);
		return userUseConnectionInformation.getDetails();
	}

	/**
	 * 清除用户的所有连接通道
	 * 
	 * @param username
	 */
	public void removeUser(String username) {
		// Clears the user's tunnels but keeps the user's entry in the map, unlike removeAllUsers,
		// which deletes entries; the put stores the same record object back.
		if (Validator.strNotNull(username) && userUseConnectionInformations.containsKey(username)) {
			UserUseConnectionInformation userUseConnectionInformation = userUseConnectionInformations.get(username);
			userUseConnectionInformation.clearAllTunnel();
			userUseConnectionInformations.put(username, userUseConnectionInformation);
		}
	}
	
	/**
	 * 清除用户的FRDP类型连接通道
	 * 
	 * @param username
	 */
	public void removeUser(String username, boolean viewModel_FRDP) {
		if (Validator.strNotNull(username) && userUseConnectionInformations.containsKey(username)) {
			UserUseConnectionInformation userUseConnectionInformation = userUseConnectionInformations.get(username);
			// With viewModel_FRDP false this overload changes nothing, even for a known user.
			if(viewModel_FRDP) {
				userUseConnectionInformation.clearFRDPTypeAllTunnels();
				userUseConnectionInformations.put(username, userUseConnectionInformation);
			}
		}
	}


	/**
	 * 清除用户其他IP
	 * 
	 * @param username
	 * @param remoteAddress
	 */
	public void removeUserOtherRemoteAddress(String username, String remoteAddress) {
		if (Validator.strNotNull(username) && userUseConnectionInformations.containsKey(username)) {
			UserUseConnectionInformation userUseConnectionInformation = userUseConnectionInformations.get(username);
			// The record itself decides which addresses count as "other" than remoteAddress;
			// nothing here checks remoteAddress.
			userUseConnectionInformation.removeOtherRemoteAddress(remoteAddress);
		}
	}

	/**
	 * 清除用户指定IP
	 * 
	 * @param username
	 * @param remoteAddress
	 */
	public void removeUserRemoteAddress(String username, String remoteAddress) {
		if (Validator.strNotNull(username) && userUseConnectionInformations.containsKey(username)) {
			UserUseConnectionInformation userUseConnectionInformation = userUseConnectionInformations.get(username);
			userUseConnectionInformation.removeRemoteAddress(remoteAddress);
		}
	}

	/**
	 * 清除所有用户的处理连接通道
	 */
	public void removeAllUsersDealTunnels() {
		// Removing entries while iterating the key set is allowed on ConcurrentHashMap and does
		// not throw ConcurrentModificationException; the body matches removeAllUsers.
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String username : userIdentifiers) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
			if (useConnectionInformation != null) {
				useConnectionInformation.clearAllTunnel();
				userUseConnectionInformations.remove(username);
			}
		}
	}

	/**
	 * 清除所有用户
	 */
	public void removeAllUsers() {
		// Each record's tunnels are cleared before its entry is removed, so any other holder of
		// the record sees it emptied too.
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String username : userIdentifiers) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
			if (useConnectionInformation != null) {
				useConnectionInformation.clearAllTunnel();
				userUseConnectionInformations.remove(username);
			}
		}
	}

	/**
	 * 清除不活跃的用户
	 */
	private void removeUnActivityUsers() {
		// Only records whose isAlive is false are cleared and removed; alive users keep every
		// tunnel, open or closed.
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String username : userIdentifiers) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
			if (useConnectionInformation != null && !useConnectionInformation.isAlive()) {
				useConnectionInformation.clearAllTunnel();
				userUseConnectionInformations.remove(username);
			}
		}
	}

	/**
	 * 从所有用户中清除指定连接
	 */
	public void removeConnections(final String connectionID) {
		// Users left with no tunnels after the removal keep their entry, so they still appear if
		// their record reports alive.
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String username : userIdentifiers) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
			if (useConnectionInformation != null) {
				useConnectionInformation.remove(connectionID);
				userUseConnectionInformations.put(username, useConnectionInformation);
			}
		}
	}

	/**
	 * 判断是否已经打开过连接
	 * 
	 * @param username
	 * @param connectionID
	 */
	public boolean hadUserOpenConnection(String username, String connectionID) {
		// Both arguments must pass Validator.strNotNull; otherwise, or for an unknown user, the
		// answer is false.
		if (Validator.strNotNull(username) && Validator.strNotNull(connectionID)) {
			if (userUseConnectionInformations.containsKey(username)) {
				UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
				if (useConnectionInformation != null) {
					return useConnectionInformation.hadOpenConnection(connectionID);
				}
			}
		}
		return false;
	}

	/**
	 * 清除用户指定连接的记录
	 * 
	 * @param username
	 * @param connectionID
	 */
	public void removeUserTunnel(String username, String connectionID) {
		// Calls clearLog on the record, while the removeUser(username, connectionID) overload
		// below calls remove; the two differ only in the record's own methods.
		if (Validator.strNotNull(username) && Validator.strNotNull(connectionID)) {
			if (userUseConnectionInformations.containsKey(username)) {
				UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
				if (useConnectionInformation != null) {
					useConnectionInformation.clearLog(connectionID);
					userUseConnectionInformations.put(username, useConnectionInformation);
				}
			}
		}
	}

	/**
	 * 移除用户指定连接
	 * 
	 * @param username
	 * @param connectionID
	 */
	public void removeUser(String username, String connectionID) {
		if (Validator.strNotNull(username) && Validator.strNotNull(connectionID)) {
			if (userUseConnectionInformations.containsKey(username)) {
				UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
				if (useConnectionInformation != null) {
					useConnectionInformation.remove(connectionID);
					userUseConnectionInformations.put(username, useConnectionInformation);
				}
			}
		}
	}

	/**
	 * 增加用户连接通道
	 * 
	 * @param username
	 * @param userUseConnectionDetails
	 */
	public void addUserConnectionTunnel(String username, UserUseConnectionDetails userUseConnectionDetails) {
		if (Validator.strNotNull(username) && userUseConnectionDetails != null) {
			// computeIfAbsent creates the record atomically on first use; on later calls the
			// session, request and username are overwritten with those of the newest details
			// before the tunnel is added.
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.computeIfAbsent(username,
					key -> new UserUseConnectionInformation());
			useConnectionInformation.setSession(userUseConnectionDetails.getSession());
			useConnectionInformation.setRequest(userUseConnectionDetails.getRequest());
			useConnectionInformation.setUsername(userUseConnectionDetails.getUsername());
			useConnectionInformation.addTunnel(userUseConnectionDetails);
			userUseConnectionInformations.put(username, useConnectionInformation);
		}
	}

	/**
	 * 获取所有用户使用机器连接通道
	 */
	public List<UserUseConnectionDetails> getAllUserTunnels() {
		// Flattens every user's tunnel details into one new list without filtering closed tunnels;
		// returns an empty list when no user has any.
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		List<UserUseConnectionDetails> userTunnels = new ArrayList<UserUseConnectionDetails>();
		for (String username : userIdentifiers) {
			Map<String, UserUseConnectionDetails> userUseConnectionDetailsMap = getUserConnectionTunnels(username);
			if (null != userUseConnectionDetailsMap && userUseConnectionDetailsMap.size() > 0) {
				Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
				for (String connectionID : connectionIdentifiers) {
					userTunnels.add(userUseConnectionDetailsMap.get(connectionID));
				}
			}
		}
		return userTunnels;
	}

	/**
	 * 获取用户使用机器连接通道
	 * 
	 * @param username
	 */
	public List<UserUseConnectionDetails> getUserTunnels(String username) {
		// Always returns a fresh list, empty rather than null when the user is unknown or has no
		// tunnels.
		Map<String, UserUseConnectionDetails> userUseConnectionDetailsMap = getUserConnectionTunnels(username);
		if (null != userUseConnectionDetailsMap && userUseConnectionDetailsMap.size() > 0) {
			Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
			List<UserUseConnectionDetails> userTunnels = new ArrayList<UserUseConnectionDetails>();
			for (String connectionID : connectionIdentifiers) {
				userTunnels.add(userUseConnectionDetailsMap.get(connectionID));
			}
			return userTunnels;
		}
		return new ArrayList<UserUseConnectionDetails>();
	}

	/**
	 * 获取用户指定的机器连接通道
	 * 
	 * @param username
	 * @param connectionID
	 */
	public UserUseConnectionDetails getUserTunnelByConnectionIdentifier(String username, String connectionID) {
		// Null when either the user or the connection ID is absent.
		Map<String, UserUseConnectionDetails> userUseConnectionDetailsMap = getUserConnectionTunnels(username);
		if (null != userUseConnectionDetailsMap && userUseConnectionDetailsMap.size() > 0) {
			UserUseConnectionDetails userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
			if (userUseConnectionDetails != null) {
				return userUseConnectionDetails;
			}
		}
		return null;
	}

	/**
	 * 根据方式是不是只用户VRDP连接
	 * @param username
	 */
	public boolean hasUseMachineVRDPViewModel(String username, boolean isDesktop) {
		// True on the first tunnel whose view type equals the CRD constant and whose desktop flag
		// equals isDesktop; closed tunnels are not skipped. containsKey throws
		// NullPointerException for a null username on ConcurrentHashMap.
		if (userUseConnectionInformations.containsKey(username)) {
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
			if(useConnectionInformation != null) {
				Map<String, UserUseConnectionDetails> details = useConnectionInformation.getDetails();
				Set<String> detailsConnectionIdentifiers = details.keySet();
				for(String connectionID : detailsConnectionIdentifiers) {
					UserUseConnectionDetails detail = details.get(connectionID);
					if(null != detail) {
						if(detail.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)) {
							if(isDesktop == detail.isDesktop()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 是否有未关闭的机器连接
	 * 
	 * @param username
	 */
	public boolean hasUseConnectionMachine(String username) {
		// ConcurrentHashMap.get throws NullPointerException on a null key, so username must be
		// non-null; an unknown user yields false.
		UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
		if (useConnectionInformation == null) {
			return false;
		}
		Map<String, UserUseConnectionDetails> userUseConnectionDetailsMap = useConnectionInformation.getDetails();
		Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
		for (String connectionID : connectionIdentifiers) {
			UserUseConnectionDetails userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
			if (userUseConnectionDetails != null && !userUseConnectionDetails.isClosed()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否有其他机器连接
	 * 
	 * @param username
	 * @param connectionIsDesktop
	 *            打开当前连接的连接类型，true:桌面连接方式;false:控制台连接方式
	 */
	public boolean userUseConnections(String username, boolean frdp, boolean connectionIsDesktop) {
		// The flag is only ever set to true and the loop does not stop early, so the result is
		// true if any open tunnel matches. With frdp or connectionIsDesktop true, a match is an
		// open tunnel that is desktop or FREERDP-typed. Otherwise a match must be an open
		// non-desktop CRD tunnel. Example: a user with one open non-desktop CRD tunnel gives true
		// for (frdp=false, connectionIsDesktop=false) but false for (false, true).
		boolean canOpenConnection = false;
		UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
		if (useConnectionInformation != null) {
			Map<String, UserUseConnectionDetails> userUseConnectionDetailsMap = useConnectionInformation.getDetails();
			Set<String> connectionIdentifiers = userUseConnectionDetailsMap.keySet();
			for (String connectionID : connectionIdentifiers) {
				UserUseConnectionDetails userUseConnectionDetails = userUseConnectionDetailsMap.get(connectionID);
				if (userUseConnectionDetails != null && !userUseConnectionDetails.isClosed()) {
					if (frdp) {
						if (userUseConnectionDetails.isDesktop()
								|| userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)) {
							canOpenConnection = true;
						}
					} else {
						if (connectionIsDesktop) {
							if (userUseConnectionDetails.isDesktop()
									|| userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP)) {
								canOpenConnection = true;
							}
						} else if (connectionIsDesktop == userUseConnectionDetails.isDesktop()
								&& userUseConnectionDetails.getViewModelType().equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)) {
							canOpenConnection = true;
						}
					}
				}
			}
		}
		return canOpenConnection;
	}

	/**
	 * 获取用户使用机器连接数
	 * 
	 * @param username
	 */
	public Integer getUserUseConnectionsByUsername(String username) {
		// Returns 0 when the user has no record or the record is not alive; otherwise the record's
		// own count of active tunnels.
		UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(username);
		if (useConnectionInformation != null && useConnectionInformation.isAlive()) {
			return useConnectionInformation.totalActivityTunnels();
		}
		return 0;
	}

	/**
	 * 获取机器使用连接数
	 */
	public Integer getUserUseConnections() {
		// Sums active tunnels over alive users; e.g. alive users with 2 and 1 active tunnels plus
		// a dead user with 3 give 3. The alive check repeats the one inside
		// getUserUseConnectionsByUsername.
		int useConnections = 0;
		Set<String> userIdentifiers = userUseConnectionInformations.keySet();
		for (String userIdentifier : userIdentifiers) {
			logger.debug("online user:{}", userIdentifier);
			UserUseConnectionInformation useConnectionInformation = userUseConnectionInformations.get(userIdentifier);
			if (useConnectionInformation != null && useConnectionInformation.isAlive()) {
				useConnections += getUserUseConnectionsByUsername(userIdentifier);
			}
		}
		return useConnections;
	}

	/**
	 * As an instance field it is initialized during construction, before any method that logs can
	 * run, despite being declared below them.
	 */
	private final Logger logger = LoggerFactory.getLogger(EvneTecOnlineMachineUseDetails.class);

	public List<String> getOnlineUsernames() {
		// Recomputed from the map on every call; the field only keeps the latest snapshot.
		this.onlineUsernames = getAllOnlineUsers();
		return onlineUsernames;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public Integer getOnlineUsers() {
		// Recomputed on every call, so a value stored through setOnlineUsers is replaced the next
		// time this getter runs.
		this.onlineUsers = getAllOnlineUsers().size();
		return onlineUsers;
	}

	public void setOnlineUsers(Integer onlineUsers) {
		this.onlineUsers = onlineUsers;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
		// Going dead drops every user; going alive prunes only users whose records report not
		// alive.
		if (!this.isAlive) {
			removeAllUsers();
		} else {
			this.removeUnActivityUsers();
		}
	}

	public Integer getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(String maxConnections) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, leaving the
		// old value in place.
		this.maxConnections = Integer.parseInt(maxConnections);
	}

	public Integer getMonitor_port() {
		return monitor_port;
	}

	public void setMonitor_port(Integer monitor_port) {
		this.monitor_port = monitor_port;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(String port) {
		// Same parsing rule as setMaxConnections; a failed parse keeps the previous port.
		this.port = Integer.parseInt(port);
	}

	public boolean isSelfCrdProxy() {
		return selfCrdProxy;
	}

	public void setSelfCrdProxy(boolean selfCrdProxy) {
		this.selfCrdProxy = selfCrdProxy;
	}

	public boolean canUseMachineResource() {
		// A maxConnections of 0 means no capacity, so the result is false; with 10 allowed, 9 in
		// use gives true and 10 gives false.
		if ((maxConnections != 0) && (maxConnections > this.getUserUseConnections())) {
			return true;
		}
		return false;
	}

	public double usePercentile() {
		// Returns -1 rather than dividing by zero; otherwise the share in use, e.g. 3 active
		// tunnels of 12 gives 0.25, and more tunnels than the limit gives a value above 1.
		if (maxConnections == 0) {
			return -1;
		} else {
			return (double) this.getUserUseConnections() / maxConnections;
		}
	}

	public MachineTunnel getTunnel() {
		return tunnel;
	}

	public void setTunnel(MachineTunnel tunnel) {
		this.tunnel = tunnel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Map<String, UserUseConnectionInformation> getUserUseConnectionInformations() {
		// Returns the live internal map, so changes made through it act directly on this object's
		// state.
		return userUseConnectionInformations;
	}

	public void setUserUseConnectionInformations(Map<String, UserUseConnectionInformation> userUseConnectionInformations) {
		// Existing users are cleared and removed first, then entries are copied by reference from
		// the argument. If the argument is this object's own map from the getter, it is already
		// empty when the copy runs, so the result is empty. A null value in the argument makes
		// ConcurrentHashMap.put throw.
		this.removeAllUsers();
		Set<String> usernames = userUseConnectionInformations.keySet();
		for (String username : usernames) {
			this.userUseConnectionInformations.put(username, userUseConnectionInformations.get(username));
		}
	}
}
