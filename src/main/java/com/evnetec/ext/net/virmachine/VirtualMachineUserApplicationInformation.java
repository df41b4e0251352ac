/*
 * Holds the details of one user's application session on a virtual machine as plain fields with
 * getters and setters: machine host and port, connection and tunnel identifiers, the user and the
 * RDP login, what kind of application it is, its name and path, start and end times, the tunnel
 * object, the client's address and platform, display size and a closed flag. Nothing here checks
 * or derives a value; every getter returns what was last set.
 */
package com.evnetec.ext.net.virmachine;

import com.evnetec.common.net.EvneTecTunnel;

public class VirtualMachineUserApplicationInformation {
    private String  hostname;
    private String  connectionIdentifier;
    /**
     * The port is kept as a String, so callers must parse it before using it as a number.
     */
    private String port;
    private String tunnel_uuid;
    private String username;
    private String rdp_username;
    private String rdp_password;
    /**
     * The three application-kind flags and desktop_app are independent booleans; nothing here
     * stops more than one from being true at once.
     */
    private boolean sandbox_remote_app;
    private boolean sandbox_rfx_app;
    private boolean web_app;
    private String applicationName;
    private String applicationPath;
    /**
     * Start and end times stay 0 until set by the constructor or a setter.
     */
    private long startTime;
    private long endTime;
    /**
     * The setter stores the given tunnel reference, so changes to that object are visible through
     * this record.
     */
    private EvneTecTunnel tunnel;
    private String client_address;
    private String client_platform_type;
    /**
     * Display width and height stay 0 until set.
     */
    private int displayWidth;
    private int displayHeight;
    /**
     * False from creation; it changes only through setClosed.
     */
    private boolean closed;
    private boolean desktop_app;


    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    public void setConnectionIdentifier(String connectionIdentifier) {
        this.connectionIdentifier = connectionIdentifier;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getTunnel_uuid() {
        return tunnel_uuid;
    }

    public void setTunnel_uuid(String tunnel_uuid) {
        this.tunnel_uuid = tunnel_uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRdp_username() {
        return rdp_username;
    }

    public void setRdp_username(String rdp_username) {
        this.rdp_username = rdp_username;
    }

    public String getRdp_password() {
        return rdp_password;
    }

    public void setRdp_password(String rdp_password) {
        this.rdp_password = rdp_password;
    }

    public boolean isSandbox_remote_app() {
        return sandbox_remote_app;
    }

    public void setSandbox_remote_app(boolean sandbox_remote_app) {
        this.sandbox_remote_app = sandbox_remote_app;
    }

    public boolean isSandbox_rfx_app() {
        return sandbox_rfx_app;
    }

    public void setSandbox_rfx_app(boolean sandbox_rfx_app) {
        this.sandbox_rfx_app = sandbox_rfx_app;
    }

    public boolean isWeb_app() {
        return web_app;
    }

    public void setWeb_app(boolean web_app) {
        this.web_app = web_app;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationPath() {
        return applicationPath;
    }

    public void setApplicationPath(String applicationPath) {
        this.applicationPath = applicationPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public EvneTecTunnel getTunnel() {
        return tunnel;
    }

    public void setTunnel(EvneTecTunnel tunnel) {
        this.tunnel = tunnel;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    /**
     * Leaves every field at its default (null, false or 0), for callers that fill the record
     * through setters.
     */
    public VirtualMachineUserApplicationInformation() {
    }

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_platform_type() {
        return client_platform_type;
    }

    public void setClient_platform_type(String client_platform_type) {
        this.client_platform_type = client_platform_type;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isDesktop_app() {
        return desktop_app;
    }

    public void setDesktop_app(boolean desktop_app) {
        this.desktop_app = desktop_app;
    }

    /**
     * This constructor does not set port, applicationPath, closed or desktop_app; they keep null
     * or false until their setters are called.
     */
    public VirtualMachineUserApplicationInformation(String hostname, String connectionIdentifier, String tunnel_uuid, String username, String rdp_username, String rdp_password, boolean sandbox_remote_app, boolean sandbox_rfx_app, boolean web_app, String applicationName, long startTime, long endTime, EvneTecTunnel tunnel, String client_address, String client_platform_type, int displayWidth, int displayHeight) {
        this.hostname = hostname;
        this.connectionIdentifier = connectionIdentifier;
        this.tunnel_uuid = tunnel_uuid;
        this.username = username;
        this.rdp_username = rdp_username;
        this.rdp_password = rdp_password;
        this.sandbox_remote_app = sandbox_remote_app;
        this.sandbox_rfx_app = sandbox_rfx_app;
        this.web_app = web_app;
        this.applicationName = applicationName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tunnel = tunnel;
        this.client_address = client_address;
        this.client_platform_type = client_platform_type;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }
}
