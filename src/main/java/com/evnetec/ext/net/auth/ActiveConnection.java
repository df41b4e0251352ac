/*
 * Interface for a connection record, extending Identifiable, with getter and setter pairs for
 * hostname, connection identifier, start time, remote host, username and the EvneTecTunnel.
 */
package com.evnetec.ext.net.auth;

import com.evnetec.common.net.EvneTecTunnel;

import java.util.Date;

public interface ActiveConnection extends Identifiable {
    String getConnectionHostname();
    void setConnectionHostname(String hostname);

    String getConnectionIdentifier();
    void setConnectionIdentifier(String identifier);

    Date getStartDate();
    void setStartDate(Date date);


    String getRemoteHost();
    void setRemoteHost(String remoteHost);

    String getUsername();
    void setUsername(String username);

    EvneTecTunnel getTunnel();
    void setTunnel(EvneTecTunnel tunnel);
}
