/*
 * Holds one connection's name, identifier, state, create and modified times, and its related
 * machines, softwares, machine-software map, permissions and SSO positions, plus four SSO flags.
 * Every collection starts empty rather than null. Getters hand out the live list or map, so a
 * caller that adds to it changes this object directly. Setters store the passed collection itself,
 * not a copy, and addPosition appends to whichever positions list is current at that moment.
 */
package com.evnetec.ext.net.auth;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvneTecConnection implements Identifiable {

    private String name;

    private String identifier;

    /**
     * Starts as an empty HashMap and getCms returns this same map; the meaning of the String key
     * is set by whoever fills it, since nothing in this class writes to it.
     */
    private Map<String, EvneTecConnectionMachineSoftware> cms = new HashMap<String, EvneTecConnectionMachineSoftware>();

    private List<EvneTecConnectionMachine> machines = new ArrayList<>();

    private List<EvneTecConnectionSoftware> softwares = new ArrayList<>();


    private List<EvneTecConnectionPermissionModel> permissions = new ArrayList<EvneTecConnectionPermissionModel>();


    private List<ConnectionSsoPosition> positions = new ArrayList<>();

    private boolean showSSOIcon = false; //show single sing on icon

    /**
     * All four boolean flags start false and change only through their setters; no method here
     * derives them from positions or any other field.
     */
    private boolean exitSsoPosition = false;

    private boolean ssoApp = false; //User is SSO

    private boolean ssoAppAccount = false;// this user single sing on has config account, account ok


    private Date createTime;

    private Date modifiedTime;

    private String state;

    public boolean isShowSSOIcon() {
        return showSSOIcon;
    }

    public void setShowSSOIcon(boolean showSSOIcon) {
        this.showSSOIcon = showSSOIcon;
    }

    public boolean isExitSsoPosition() {
        return exitSsoPosition;
    }

    public void setExitSsoPosition(boolean exitSsoPosition) {
        this.exitSsoPosition = exitSsoPosition;
    }

    public boolean isSsoApp() {
        return ssoApp;
    }

    public void setSsoApp(boolean ssoApp) {
        this.ssoApp = ssoApp;
    }

    public boolean isSsoAppAccount() {
        return ssoAppAccount;
    }

    public void setSsoAppAccount(boolean ssoAppAccount) {
        this.ssoAppAccount = ssoAppAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<EvneTecConnectionMachine> getMachines() {
        return machines;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list show
     * through getMachines; the other collection setters behave the same way.
     */
    public void setMachines(List<EvneTecConnectionMachine> machines) {
        this.machines = machines;
    }

    public List<EvneTecConnectionSoftware> getSoftwares() {
        return softwares;
    }

    public void setSoftwares(List<EvneTecConnectionSoftware> softwares) {
        this.softwares = softwares;
    }

    public Map<String, EvneTecConnectionMachineSoftware> getCms() {
        return cms;
    }

    public void setCms(Map<String, EvneTecConnectionMachineSoftware> cms) {
        this.cms = cms;
    }

    public List<EvneTecConnectionPermissionModel> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<EvneTecConnectionPermissionModel> permissions) {
        this.permissions = permissions;
    }

    public List<ConnectionSsoPosition> getPositions() {
        return positions;
    }

    /**
     * If null is passed here, a later addPosition throws NullPointerException because it calls add
     * on the field without a check.
     */
    public void setPositions(List<ConnectionSsoPosition> positions) {
        this.positions = positions;
    }

    /**
     * Appends with no duplicate check, so adding the same position twice leaves it in the list
     * twice.
     */
    public void addPosition(ConnectionSsoPosition position) {
        this.positions.add(position);
    }
}
