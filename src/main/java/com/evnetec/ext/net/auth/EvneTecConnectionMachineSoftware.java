/*
 * Links one connection identifier to one software identifier. It keeps no identifier of its own:
 * getIdentifier always returns null and setIdentifier ignores its argument, so code that looks
 * records up through Identifiable gets no key from it.
 */
package com.evnetec.ext.net.auth;

public class EvneTecConnectionMachineSoftware implements Identifiable {

    private String connectionIdentifier;// 连接 identifier

    private String softwareIdentifier;// 软件 identifier


    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void setIdentifier(String identifier) {

    }

    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    public void setConnectionIdentifier(String connectionIdentifier) {
        this.connectionIdentifier = connectionIdentifier;
    }

    public String getSoftwareIdentifier() {
        return softwareIdentifier;
    }

    public void setSoftwareIdentifier(String softwareIdentifier) {
        this.softwareIdentifier = softwareIdentifier;
    }


}
