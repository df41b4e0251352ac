/*
 * Checks WinSvrUtil's local account handling by letting it run copies of net.exe and execute.exe
 * from stubs/winsvr, laid out afresh under ROOT before each test. The tests also call net.exe
 * directly through net(), to prepare accounts and groups and to read back what WinSvrUtil changed,
 * judging results by its exit code and output. Cases cover adding a remote desktop user, undoing a
 * half-made account, rejecting bad input before any command, deleting, and a command that cannot
 * start.
 */
package com.evnetec.ext.net.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * WinSvrUtil against the net.exe and execute.exe stand-ins in stubs/winsvr, laid at the names that
 * WinSvrUtil runs: "<SystemRoot>\system32\net.exe" (surefire sets SystemRoot to
 * target/winsvr/win) and "<evnetec.home>\bin\cpsd\execute.exe".
 */
public class WinSvrUtilTest {

    /**
     * The parent of SystemRoot holds both the win tree and the home tree, so wiping it resets
     * every account and group earlier tests made.
     */
    static final Path ROOT = Paths.get(System.getenv("SystemRoot")).getParent();

    static final Path NET = ROOT.resolve("win\\system32\\net.exe");

    WinSvrUtil util;

    @BeforeEach
    public void layStandIns() throws IOException {
        if (Files.exists(ROOT)) {
            // Paths are deleted deepest first, by reverse order, because File.delete does not
            // remove a directory that still has entries; its boolean result is dropped.
            try (Stream<Path> files = Files.walk(ROOT)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(ROOT);
        Files.copy(Paths.get("stubs/winsvr/net.exe"), NET, StandardCopyOption.REPLACE_EXISTING);
        Files.copy(Paths.get("stubs/winsvr/execute.exe"), ROOT.resolve("home\\bin\\cpsd\\execute.exe"),
                StandardCopyOption.REPLACE_EXISTING);
        // Files.copy without COPY_ATTRIBUTES does not promise to keep the execute permission, so
        // it is set on both programs.
        NET.toFile().setExecutable(true);
        ROOT.resolve("home\\bin\\cpsd\\execute.exe").toFile().setExecutable(true);
        System.setProperty("evnetec.home", ROOT.resolve("home").toString());
        util = new WinSvrUtil();
    }

    /** Runs the net.exe stand-in directly and returns its exit code and output. */
    static String net(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(NET.toString()));
        command.addAll(Arrays.asList(args));
        // Error output is merged into standard output and read to the end before waitFor, so the
        // child cannot stall on a full pipe; results read like "0:..." or "2:...".
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process), StandardCharsets.UTF_8);
        return process.waitFor() + ":" + output;
    }

    static byte[] readAll(Process process) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = process.getInputStream().read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void addRdpUserJoinsRemoteDesktopAndDsUsers() throws Exception {
        // checkDSUserGrp reports whether the DS_USERS group exists: absent after the wipe, present
        // once net.exe has created it.
        assertFalse(WinSvrUtil.checkDSUserGrp());
        net("localgroup", "DS_USERS", "/add");
        assertTrue(WinSvrUtil.checkDSUserGrp());

        util.addRdpUser("alice", "Secret1");

        // The group name goes as three arguments carrying the quotes, so the joined command line
        // holds it as one quoted token.
        assertTrue(net("localgroup", "\"Remote", "Desktop", "Users\"").contains("alice"));
        assertTrue(net("localgroup", "DS_USERS").contains("alice"));
    }

    @Test
    public void addRdpUserWithoutDsUsersThrowsAndRemovesTheAccount() throws Exception {
        // With no DS_USERS group the join fails, and WinSvrUtil must take bob out of Remote
        // Desktop Users and delete his account; a later delete then exits with 2.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> util.addRdpUser("bob", "Secret1"));
        assertEquals("Can not add user [bob] to remote user group", error.getMessage());

        assertFalse(net("localgroup", "\"Remote", "Desktop", "Users\"").contains("bob"));
        assertTrue(net("user", "bob", "/delete").startsWith("2:"), "the account was left behind");
    }

    @Test
    public void badNamesAndPasswordsThrowBeforeAnyCommand() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> util.addRdpUser("", "Secret1"));
        assertThrows(IllegalArgumentException.class, () -> util.addRdpUser("carol smith", "Secret1"));
        assertThrows(IllegalArgumentException.class, () -> util.addRdpUser("carol", ""));
        assertThrows(IllegalArgumentException.class, () -> util.deleteUser("carol smith"));

        // The test takes net-accounts under the wiped ROOT to appear only once net.exe has run, so
        // its absence shows every check came before any command.
        assertFalse(Files.exists(ROOT.resolve("net-accounts")), "a command ran");
    }

    @Test
    public void deleteUserRemovesAnExistingAccountOnly() throws Exception {
        net("user", "dave", "Secret1", "/add");

        util.deleteUser("dave");
        assertTrue(net("user", "dave", "Secret1", "/add").startsWith("0:"), "the account was not deleted");

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> util.deleteUser("erin"));
        assertEquals("Can not delete user [erin]", error.getMessage());
    }

    @Test
    public void addRdpUserThatCannotStartItsCommandReportsWhyAndLogsNoPassword() throws Exception {
        // Without execute.exe the command cannot start; addRdpUser must wrap the resulting
        // IOException as the cause of its IllegalArgumentException.
        Files.delete(ROOT.resolve("home\\bin\\cpsd\\execute.exe"));
        List<String> log = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // Loggers are shared by name, so the capturing handler is removed in finally to keep it
        // out of later tests.
        Logger.getLogger(WinSvrUtil.class.getName()).addHandler(handler);
        try {
            IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                    () -> util.addRdpUser("frank", "Secret1"));
            assertTrue(error.getCause() instanceof IOException, "cause: " + error.getCause());
        } finally {
            Logger.getLogger(WinSvrUtil.class.getName()).removeHandler(handler);
        }
        assertFalse(log.isEmpty());
        assertFalse(log.toString().contains("Secret1"), "the password was logged: " + log);
    }

}
