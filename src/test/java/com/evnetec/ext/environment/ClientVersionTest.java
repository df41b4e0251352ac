/*
 * Checks the version files kept in the download folder: the PC app version is read and kept, a
 * client version file is deleted once read, and setClientVersion rewrites only a file that already
 * exists. Each test points the home property at <temp>/ext and creates the download folder under
 * the same temporary parent, so the code under test must find the folder from the home's parent.
 */
package com.evnetec.ext.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Version files sit in <home's parent>/webs/evnetec/download.
 */
public class ClientVersionTest {

    @TempDir
    Path installation;

    Path download;

    @BeforeEach
    public void setHome() throws IOException {
        // The home property is JVM-wide, so clearHome must remove it or later tests would still
        // see this temporary folder.
        System.setProperty("evnetec.home", installation.resolve("ext").toString());
        download = Files.createDirectories(installation.resolve("webs/evnetec/download"));
    }

    @AfterEach
    public void clearHome() {
        System.clearProperty("evnetec.home");
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    public void pcAppVersionIsReadFromItsFile() throws IOException {
        // With no file the default "0.0.0" comes back; the repeated read after writing shows this
        // file is not consumed, unlike the files read by getClientVersion.
        assertEquals("0.0.0", InterfaceInformation.getPCAppVersion());
        Files.write(download.resolve("evnetec_pc_app.version"), "5.2.1".getBytes(StandardCharsets.UTF_8));
        assertEquals("5.2.1", InterfaceInformation.getPCAppVersion());
        assertEquals("5.2.1", InterfaceInformation.getPCAppVersion());
    }

    @Test
    public void setClientVersionRewritesOnlyAnExistingFile() throws IOException {
        Path sandbox = download.resolve("sandbox.version");
        Files.write(sandbox, "10.20.30".getBytes(StandardCharsets.UTF_8));

        assertEquals("2.0.0", InterfaceInformation.setClientVersion("2.0.0", "sandbox.version"));
        assertEquals("2.0.0", read(sandbox));

        // ios.version does not exist, so the given version is still returned but no file is
        // created.
        assertEquals("3.0.0", InterfaceInformation.setClientVersion("3.0.0", "ios.version"));
        assertFalse(Files.exists(download.resolve("ios.version")));

        // A blank version returns "0.0.0" and leaves the file holding the earlier "2.0.0".
        assertEquals("0.0.0", InterfaceInformation.setClientVersion(" ", "sandbox.version"));
        assertEquals("2.0.0", read(sandbox));
    }

    @Test
    public void clientVersionIsReadOnceThenRemoved() throws IOException {
        Path android = download.resolve("android.version");
        Files.write(android, "4.1.0".getBytes(StandardCharsets.UTF_8));

        assertEquals("4.1.0", InterfaceInformation.getClientVersion("android.version"));
        assertFalse(Files.exists(android));
        assertEquals("0.0.0", InterfaceInformation.getClientVersion("android.version"));
    }

}
