/*
 * Pairs a mutable identifier with a host name. VirtualMachineService keys its machine map by this
 * host name, so it should be set before the machine is listed.
 */
package com.evnetec.ext.net.auth;

public class EvneTecConnectionMachine implements Identifiable {

    private String identifier;

    private String hostname;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
