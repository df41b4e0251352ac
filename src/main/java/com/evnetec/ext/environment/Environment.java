package com.evnetec.ext.environment;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.properties.BooleanEvneTecProperty;
import com.evnetec.ext.properties.IntegerEvneTecProperty;
import com.evnetec.ext.properties.StringEvneTecProperty;
import com.evnetec.ext.properties.EvneTecProperty;
import com.evnetec.ext.protocols.ProtocolInfo;

import java.io.File;
import java.util.Map;

/**
 * Read-only contract for installation settings: the home directory, proxy protocol lookup by name,
 * and typed properties looked up by each property's getName() key.
 */
public interface Environment {

    /**
     * Returns the root directory of this EvneTec installation.
     *
     * @return The root directory of this EvneTec installation.
     */
    public File getEvneTecHome();

    /**
     * 动态获取代理协议列表
     *
     * @return
     */
    public Map<String, ProtocolInfo> getProtocols();

    /**
     * Return the protocol of name
     *
     * @param protocolName
     * @return
     */
    public ProtocolInfo getProtocol(String protocolName);

    /**
     * property get
     *
     * @param property
     * @param <Type>
     * @return
     * @throws EvneTecException
     */
    public <Type> Type getProperty(EvneTecProperty<Type> property) throws EvneTecException;

    /**
     * property get
     *
     * @param property
     * @param defaultValue
     * @param <Type>
     * @return
     * @throws EvneTecException
     */
    public <Type> Type getProperty(EvneTecProperty<Type> property,
							       Type defaultValue) throws EvneTecException;

    /**
     * Return required attribute of value
     *
     * @param property
     * @param <Type>
     * @return
     * @throws EvneTecException
     */
    public <Type> Type getRequiredProperty(EvneTecProperty<Type> property)
            throws EvneTecException;

    // Basic properties
    public static final StringEvneTecProperty GUACD_HOSTNAME = new StringEvneTecProperty() {

        @Override
        public String getName() {
            // The configuration key is "crd-hostname", not one named after the constant. Renaming
            // the constant leaves the lookup as it is. Changing this string changes which entry is
            // read.
            return "crd-hostname";
        }

    };

    public static final IntegerEvneTecProperty GUACD_PORT = new IntegerEvneTecProperty() {

        @Override
        public String getName() {
            // This pairs with GUACD_HOSTNAME and follows the same "crd-" key prefix rather than
            // the constant's name.
            return "crd-port";
        }

    };

    public static final BooleanEvneTecProperty GUACD_SSL = new BooleanEvneTecProperty() {

        @Override
        public String getName() {
            return "crd-ssl";
        }

    };

    /**
     * The VPN keys carry a "vvw-" prefix. The value read must match this spelling exactly.
     */
    public static final StringEvneTecProperty VPN_USERNAME = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "vvw-vpn-username";
        }

    };

    public static final StringEvneTecProperty VPN_PASSWORD = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "vvw-vpn-password";
        }

    };

    /**
     * The constant name ends in _OC, but the key read is just "cloudstorage".
     */
    public static final StringEvneTecProperty CLOUDSTORAGE_OC = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "cloudstorage";
        }

    };

    /**
     * This reads the "httpd-proxy" key despite the longer constant name.
     */
    public static final StringEvneTecProperty HTTPD_PROXY_SERVER_MODEL = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "httpd-proxy";
        }

    };

    /**
     * evnetec gateway hostname
     */
    public static final StringEvneTecProperty GATEWAY_HOSTNAME = new StringEvneTecProperty() {

        @Override
        public String getName() {
            // The gateway keys use underscores, unlike the hyphenated keys above. A lookup with
            // hyphens would not match them.
            return "evnetec_gateway_host";
        }

    };

    /**
     * evnetec gateway port
     */
    public static final IntegerEvneTecProperty GATEWAY_PORT = new IntegerEvneTecProperty() {

        @Override
        public String getName() {
            return "evnetec_gateway_port";
        }

    };

    /**
     * evnetec gateway root user name
     */
    public static final StringEvneTecProperty GATEWAY_USER = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "evnetec_gateway_user";
        }

    };

    /**
     * evnetec gateway user password
     */
    public static final StringEvneTecProperty GATEWAY_PASSWORD = new StringEvneTecProperty() {

        @Override
        public String getName() {
            return "evnetec_gateway_password";
        }

    };

}
