/*
 * Holds an identifier and a name-value pair of strings; every accessor reads or writes its field
 * directly, with no validation or defaults.
 */
package com.evnetec.ext.net.auth;

public class VPNRouteCommand implements Identifiable{

    private String identifier;

    private String command_name;

    private String command_value;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getCommand_name() {
        return command_name;
    }

    public void setCommand_name(String command_name) {
        this.command_name = command_name;
    }

    public String getCommand_value() {
        return command_value;
    }

    public void setCommand_value(String command_value) {
        this.command_value = command_value;
    }
}
