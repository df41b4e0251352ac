/*
 * Holds the details of one user's remote connection: the servlet request and session, timing, the
 * machine, the tunnel and its UUID, screen size, platform, view model type and the target
 * application. setTunnel copies the tunnel's UUID, and isActivityTunnel counts the connection as
 * active while the tunnel is open or a UUID is stored. close and backCRDTunnel act only when
 * viewModelType equals the VRDP constant: close drops the tunnel and UUID, while backCRDTunnel
 * only marks the connection closed.
 */
package com.evnetec.ext.net.connection;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.net.EvneTecTunnel;
import com.evnetec.common.utils.Validator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UserUseConnectionDetails {

	/**
	 * View type and platform values compared against viewModelType; within this class only the
	 * VRDP constant changes behaviour, in close and backCRDTunnel.
	 */
	public static final String CLIENT_OPEN_PLATFORM_SANDBOX_TYPE_REMOTEAPP = "SANDBOX";

	public static final String CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD = "VRDP";

	public static final String CLIENT_OPEN_CONNECTION_VIEW_TYPE_FREERDP = "FRDP";

	public static final String CLIENT_OPEN_CONNECTION_VIEW_TYPE_REMOTEAPP = "REMOTEAPP";

	private String username;

	private String connectionID;

	private String connectionName;

	private String softwareID;

	private HttpServletRequest request;

	private HttpSession session;

	private long startTime;

	private long lastTime;

	private String remoteHost;

	private boolean isDesktop;

	private String machineHostname;

	private boolean isDisconnection;

	private EvneTecTunnel tunnel;

	private String tunnelUUID;

	private int width;

	private int height;

	private boolean isSSOLogined;

	private String platform;

	private String viewModelType;

	private String applicationUsername;

	private String applicationPath;

	private boolean isClosed;
	
	/**
	 * Stays -1 until a result is set; nothing in this class reads it.
	 */
	private int shadeShellResult = -1;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getConnectionID() {
		return connectionID;
	}

	public void setConnectionID(String connectionID) {
		this.connectionID = connectionID;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getSoftwareID() {
		return softwareID;
	}

	public void setSoftwareID(String softwareID) {
		this.softwareID = softwareID;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpSession getSession() {
		return session;
	}

	public void setSession(HttpSession session) {
		this.session = session;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public boolean isDesktop() {
		return isDesktop;
	}

	public void setDesktop(boolean isDesktop) {
		this.isDesktop = isDesktop;
	}

	public String getMachineHostname() {
		return machineHostname;
	}

	public void setMachineHostname(String machineHostname) {
		this.machineHostname = machineHostname;
	}

	public boolean isDisconnection() {
		return isDisconnection;
	}

	public void setDisconnection(boolean isDisconnection) {
		this.isDisconnection = isDisconnection;
	}

	public EvneTecTunnel getTunnel() {
		return tunnel;
	}

	/**
	 * A null tunnel leaves any earlier tunnelUUID in place, so isActivityTunnel can still return
	 * true afterwards.
	 */
	public void setTunnel(EvneTecTunnel tunnel) {
		this.tunnel = tunnel;
		if (null != tunnel)
			this.setTunnelUUID(tunnel.getUUID().toString());
	}

	public String getTunnelUUID() {
		return tunnelUUID;
	}

	public void setTunnelUUID(String tunnelUUID) {
		this.tunnelUUID = tunnelUUID;
	}

	/**
	 * A stored UUID alone counts as active, even with no tunnel object or with a closed one.
	 */
	public boolean isActivityTunnel() {

		if (this.tunnel != null && this.tunnel.isOpen()) {
			return true;
		}

		if (Validator.strNotNull(this.tunnelUUID)) {
			return true;
		}

		return false;
	}

	/**
	 * viewModelType must be set before this is called, since equals is called on it. A
	 * EvneTecException from the tunnel is ignored and the tunnel is dropped anyway. Clearing the
	 * UUID makes isActivityTunnel return false. isClosed becomes true only if there was something
	 * to close.
	 */
	public void close() {
		if (this.viewModelType
				.equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)) {
			if (this.tunnel != null && this.tunnel.isOpen()) {
				try {
					this.tunnel.close();
				} catch (EvneTecException e) {
				} finally {
					this.tunnel = null;
					this.isClosed = true;
				}
			}

			// The UUID is cleared even when no open tunnel was held, so a connection known only by
			// its UUID is also marked closed.
			if (Validator.strNotNull(this.tunnelUUID)) {
				tunnelUUID = null;
				this.isClosed = true;
			}
		}
	}

	/**
	 * Checks the same conditions as close but only sets isClosed, leaving the tunnel and UUID in
	 * place, so isActivityTunnel still returns true afterwards. viewModelType must be non-null
	 * here as well.
	 */
	public void backCRDTunnel() {
		if (this.viewModelType
				.equals(UserUseConnectionDetails.CLIENT_OPEN_CONNECTION_VIEW_TYPE_CRD)) {
			if (this.tunnel != null && this.tunnel.isOpen()) {
				this.isClosed = true;
			}

			if (Validator.strNotNull(this.tunnelUUID)) {
				this.isClosed = true;
			}
		}
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getViewModelType() {
		return viewModelType;
	}

	public void setViewModelType(String viewModelType) {
		this.viewModelType = viewModelType;
	}

	public String getApplicationUsername() {
		return applicationUsername;
	}

	public void setApplicationUsername(String applicationUsername) {
		this.applicationUsername = applicationUsername;
	}

	public String getApplicationPath() {
		return applicationPath;
	}

	public void setApplicationPath(String applicationPath) {
		this.applicationPath = applicationPath;
	}

	public boolean isClosed() {
		return isClosed;
	}

	/**
	 * The flag can be set back to false here, which neither close nor backCRDTunnel ever does.
	 */
	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSSOLogined() {
		return isSSOLogined;
	}

	public void setSSOLogined(boolean isSSOLogined) {
		this.isSSOLogined = isSSOLogined;
	}

	public int getShadeShellResult() {
		return shadeShellResult;
	}

	public void setShadeShellResult(int shadeShellResult) {
		this.shadeShellResult = shadeShellResult;
	}

}
