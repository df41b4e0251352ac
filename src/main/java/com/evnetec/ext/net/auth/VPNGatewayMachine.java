/*
 * Holds one gateway entry as an identifier plus gateway, mask, metric, connection type, IP address
 * and edit fields, each kept as a plain string. The getters and setters only read and write these
 * fields, with no parsing, defaults or checks between them.
 */
package com.evnetec.ext.net.auth;

public class VPNGatewayMachine implements Identifiable{

    private String identifier;

    private String gateway;

    private String maskcode;

    /**
     * Kept as a String, so nothing checks that it is numeric; whatever text is set is returned
     * unchanged by getMetric.
     */
    private String metric;

    private String vpn_connected_type;

    private String ip_address;

    private String edit;

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getMaskcode() {
        return maskcode;
    }

    public void setMaskcode(String maskcode) {
        this.maskcode = maskcode;
    }

    public String getIp_address() { return ip_address;}

    public void setIp_address(String ip_address) {this.ip_address = ip_address;}

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getVpn_connected_type() {return vpn_connected_type;}

    public void setVpn_connected_type(String vpn_connected_type) {this.vpn_connected_type = vpn_connected_type;}

    public String getMetric() {return metric;}

    public void setMetric(String metric) {this.metric = metric;}

}
