/*
 * Deletes a file by running an operating-system command chosen from the os.name system property:
 * rm -f on Linux, and cmd del /f /q on anything else. removeFile blocks until the process exits
 * and does not check its exit code. An interruption restores the thread's interrupt flag.
 */
package com.evnetec.ext.net.event;

import java.io.File;
import java.io.IOException;

/**
 * 操作系统命令
 */
public class CMDWindowsPlatform {

    /**
     * 判断是否为Linux系统
     *
     * @return true on Linux
     */
    public boolean isLinuxSystem() {
        return System.getProperty("os.name").toLowerCase().startsWith("linux");
    }

    /**
     * 用系统命令删除文件, and waits for the command to end.
     *
     * @param file the file to remove
     * @throws IOException if the command can not be run
     */
    public void removeFile(File file) throws IOException {
        String[] command = isLinuxSystem()
                ? new String[]{"rm", "-f", file.getAbsolutePath()}
                : new String[]{"cmd", "/c", "del", "/f", "/q", file.getAbsolutePath()};
        try {
            // Waiting for the process means the file is already handled when the method returns,
            // instead of the delete racing with the caller.
            Runtime.getRuntime().exec(command).waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

}
