/*
 * Exercises LocalEnvironment against a temporary home folder named by the home system property:
 * typed lookups through the property classes, defaults, failures on absent or malformed values,
 * and the protocol list read from the protocols folder. setHome writes a fresh properties file
 * before each test and clearHome removes the JVM-wide property afterwards. Several tests replace
 * or delete that file and then build a new LocalEnvironment to read it.
 */
package com.evnetec.ext.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetec.common.EvneTecException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LocalEnvironmentTest {

    @TempDir
    Path home;

    @BeforeEach
    public void setHome() throws IOException {
        System.setProperty("evnetec.home", home.toString());
        Files.write(home.resolve("evnetec.properties"), ("crd-hostname=crd.local\n"
                + "crd-port=4822\n"
                + "crd-ssl=true\n"
                + "evnetec_gateway_port=twenty-two\n"
                + "cloudstorage=yes\n").getBytes(StandardCharsets.UTF_8));
    }

    @AfterEach
    public void clearHome() {
        System.clearProperty("evnetec.home");
    }

    @Test
    public void readsTypedPropertiesFromTheHomeFolder() throws EvneTecException {
        Environment environment = new LocalEnvironment();

        assertEquals(home.toFile(), environment.getEvneTecHome());
        assertEquals("crd.local", environment.getProperty(Environment.GUACD_HOSTNAME));
        // getRequiredProperty returns the parsed value just as getProperty does when the key is
        // present, here the Integer 4822.
        assertEquals(Integer.valueOf(4822), environment.getRequiredProperty(Environment.GUACD_PORT));
        assertEquals(Boolean.TRUE, environment.getProperty(Environment.GUACD_SSL));
        assertNull(environment.getProperty(Environment.VPN_USERNAME));
        // The default is used only when the key is absent; a present value wins over it, as the
        // "other" default on the next line shows.
        assertEquals("vv_vpn", environment.getProperty(Environment.VPN_USERNAME, "vv_vpn"));
        assertEquals("crd.local", environment.getProperty(Environment.GUACD_HOSTNAME, "other"));

        // A relative home becomes an absolute file resolved against the working directory, so
        // "ext" turns into <working dir>/ext.
        System.setProperty("evnetec.home", "ext");
        assertEquals(new File("ext").getAbsoluteFile(), new LocalEnvironment().getEvneTecHome());
    }

    @Test
    public void absentRequiredAndMalformedValuesThrow() throws EvneTecException {
        Environment environment = new LocalEnvironment();

        assertThrows(EvneTecException.class, () -> environment.getRequiredProperty(Environment.VPN_PASSWORD));
        // evnetec_gateway_port holds "twenty-two", so parsing fails; the call with default 22
        // throws too, because a default replaces only an absent key, not a malformed one.
        assertThrows(EvneTecException.class, () -> environment.getProperty(Environment.GATEWAY_PORT));
        assertThrows(EvneTecException.class, () -> environment.getProperty(Environment.GATEWAY_PORT, 22));
    }

    @Test
    public void booleanAcceptsOnlyTrueOrFalse() throws Exception {
        Files.write(home.resolve("evnetec.properties"), "crd-ssl=yes\n".getBytes(StandardCharsets.UTF_8));
        // Matching is exact, so "yes" is refused rather than read as true.
        assertThrows(EvneTecException.class, () -> new LocalEnvironment().getProperty(Environment.GUACD_SSL));

        Files.write(home.resolve("evnetec.properties"), "crd-ssl=false\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(Boolean.FALSE, new LocalEnvironment().getProperty(Environment.GUACD_SSL));
    }

    @Test
    public void protocolsAreTheFilesOfTheProtocolsFolder() throws Exception {
        Environment environment = new LocalEnvironment();
        // A missing protocols folder gives an empty list, not an exception; the same environment,
        // built before the folder existed, then sees the two new files, so the list is read on
        // each call rather than at construction.
        assertTrue(environment.getProtocols().isEmpty());

        File protocols = Files.createDirectory(home.resolve("protocols")).toFile();
        assertTrue(new File(protocols, "rdp.json").createNewFile());
        assertTrue(new File(protocols, "vnc.json").createNewFile());

        assertEquals(2, environment.getProtocols().size());
        // A protocol's name is its file name without the extension, and an unknown name gives
        // null.
        assertEquals("rdp", environment.getProtocol("rdp").getName());
        assertNull(environment.getProtocol("ssh"));
    }

    @Test
    public void homeWithoutPropertiesFileHasNoProperties() throws Exception {
        Files.delete(home.resolve("evnetec.properties"));
        // A missing properties file yields null for a key instead of an exception.
        assertNull(new LocalEnvironment().getProperty(Environment.GUACD_HOSTNAME));
    }

}
