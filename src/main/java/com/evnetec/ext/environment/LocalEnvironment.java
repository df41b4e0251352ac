/*
 * Finds an installation home folder and serves settings from it. The constructor picks the folder
 * and loads evnetec.properties once into an in-memory Properties, so later edits to the file are
 * not seen by this instance. Protocols, by contrast, are rebuilt from a listing of the protocols
 * folder on every call. The defaulting and required property getters both build on the
 * one-argument getProperty, which passes the raw string, or null when the key is absent, to the
 * property's own parseValue.
 */
package com.evnetec.ext.environment;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.utils.Validator;
import com.evnetec.ext.properties.EvneTecProperty;
import com.evnetec.ext.protocols.ProtocolInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The installation settings of this machine: the home directory is the system property
 * "evnetec.home", else the environment variable EVNETEC_HOME, else ~/.evnetec. Properties are read
 * from &lt;home&gt;/evnetec.properties when present, protocols from the files in &lt;home&gt;/protocols/.
 */
public class LocalEnvironment implements Environment {

    private final File evnetecHome;

    private final Properties properties = new Properties();

    public LocalEnvironment() throws EvneTecException {
        String home = System.getProperty("evnetec.home");
        // A blank or whitespace-only system property counts as unset, so EVNETEC_HOME is tried
        // next, under the same blank test.
        if (!Validator.strNotNull(home))
            home = System.getenv("EVNETEC_HOME");
        if (Validator.strNotNull(home))
            evnetecHome = new File(home).getAbsoluteFile();
        else
            evnetecHome = new File(System.getProperty("user.home"), ".evnetec");

        File propertiesFile = new File(evnetecHome, "evnetec.properties");
        // A missing file is not an error: the properties stay empty and every lookup sees null.
        // Only a read failure throws, wrapped in EvneTecException.
        if (propertiesFile.isFile()) {
            try (InputStream input = new FileInputStream(propertiesFile)) {
                properties.load(input);
            } catch (IOException e) {
                throw new EvneTecException("Can not read " + propertiesFile + ".", e);
            }
        }
    }

    @Override
    public File getEvneTecHome() {
        return evnetecHome;
    }

    @Override
    public Map<String, ProtocolInfo> getProtocols() {
        Map<String, ProtocolInfo> protocols = new TreeMap<>();
        // listFiles returns null when the folder is missing or unreadable, and an empty map is
        // returned in that case.
        File[] files = new File(evnetecHome, "protocols").listFiles();
        if (files == null)
            return protocols;
        for (File file : files) {
            if (!file.isFile())
                continue;
            String name = file.getName();
            // Only the last extension is cut, and only when the dot is not the first character:
            // "rdp.xml" gives "rdp", "a.b.txt" gives "a.b", ".hidden" stays ".hidden". Files with
            // the same base name collapse to one entry, and the TreeMap keeps names sorted.
            if (name.lastIndexOf('.') > 0)
                name = name.substring(0, name.lastIndexOf('.'));
            protocols.put(name, new ProtocolInfo(name));
        }
        return protocols;
    }

    @Override
    public ProtocolInfo getProtocol(String protocolName) {
        // The folder is listed again for each lookup, and an unknown name gives null.
        return getProtocols().get(protocolName);
    }

    @Override
    public <Type> Type getProperty(EvneTecProperty<Type> property) throws EvneTecException {
        return property.parseValue(properties.getProperty(property.getName()));
    }

    @Override
    public <Type> Type getProperty(EvneTecProperty<Type> property, Type defaultValue) throws EvneTecException {
        Type value = getProperty(property);
        // The default applies whenever parseValue returns null, which includes the case where the
        // key is absent from the file.
        return value == null ? defaultValue : value;
    }

    @Override
    public <Type> Type getRequiredProperty(EvneTecProperty<Type> property) throws EvneTecException {
        Type value = getProperty(property);
        if (value == null)
            throw new EvneTecException("Property \"" + property.getName() + "\" is required.");
        return value;
    }

}
