/*
 * Checks Credentials with the home property at <temp>/ext and no licence files: the room map keeps
 * its single default entry, a missing licence file gives null, and voicePermssion returns the
 * serial it was given. A licence file whose text does not pass must grant nothing.
 */
package com.evnetec.ext.net.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence check stays in force: these tests hold no licence or voice file that passes it.
 */
public class CredentialsTest {

    @TempDir
    Path installation;

    @BeforeEach
    public void setHome() {
        System.setProperty("evnetec.home", installation.resolve("ext").toString());
    }

    @AfterEach
    public void clearHome() {
        System.clearProperty("evnetec.home");
    }

    @Test
    public void withoutLicenceFilesTheDefaultsHold() throws Exception {
        assertEquals(Collections.singletonMap("client-license", "2"), Credentials.getRoom());
        assertNull(new Credentials().getLicense4File(installation.resolve("LICENSE").toFile()));
        assertEquals("serial-1", Credentials.voicePermssion("serial-1"));
    }

    @Test
    public void aLicenceFileThatDoesNotPassGrantsNothing() throws Exception {
        File licence = installation.resolve("LICENSE").toFile();
        // Two inputs are tried: plain text, and 200 copies of "A".
        for (String text : new String[] {"not a licence", String.join("", Collections.nCopies(200, "A"))}) {
            Files.write(licence.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Map<String, String> granted;
            // A refusal may come either as a null result or as a RuntimeException; both count as
            // nothing granted, so the test holds whichever way the check refuses.
            try {
                granted = new Credentials().getLicense4File(licence);
            } catch (RuntimeException refused) {
                granted = null;
            }
            assertNull(granted, text);
        }
    }

}
