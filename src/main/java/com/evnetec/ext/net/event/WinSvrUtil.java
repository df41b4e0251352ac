/*
 * Manages local Windows accounts for remote desktop use by building net.exe command lines and
 * running them as child processes. addRdpUser checks the name and password, creates the account,
 * adds it to the Remote Desktop Users group and then to DS_USERS, and deletes the account again
 * when a group step cannot complete. Every command goes through exec, which drains the child's
 * output and returns its exit code. On a 64-bit JVM each command line is prefixed with execute.exe
 * from bin\cpsd under the home that the shared static environment reports; the static initializer
 * creates that environment once.
 */
package com.evnetec.ext.net.event;

import com.evnetec.common.EvneTecException;
import com.evnetec.ext.environment.Environment;
import com.evnetec.ext.environment.LocalEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * WindowsServer系统操作
 *
 */
public class WinSvrUtil {

    /**
     * Shared by every instance and by the static checkDSUserGrp; set once in the static block
     * below and read only when the JVM reports a 64-bit data model.
     */
    private static Environment environment = null;
    private static final Logger logger = LoggerFactory.getLogger(WinSvrUtil.class);

    static {
        try {
            if (null == environment) {
                environment = new LocalEnvironment();
            }
        } catch (EvneTecException e) {
            // Only a warning is logged, so if LocalEnvironment's constructor throws, environment
            // stays null.
            logger.warn("Error reading environment.", e);
        }
    }

    /**
     * 添加远程桌面用户
     *
     * @throws IllegalArgumentException
     */
    public void addRdpUser(String userName, String password) throws IllegalArgumentException {

        // All checks run before any process starts, so a rejected argument leaves the system
        // unchanged.
        if ((null == userName) || (0 == userName.length())) {
            throw new IllegalArgumentException("userName: can not be empty");
        }
        // trim() strips every character up to U+0020, including control characters that the \s
        // regex below does not match, so this check catches cases the next one would miss.
        if (userName.trim().length() != userName.length()) {
            throw new IllegalArgumentException("userName: can not begin or end with empty character");
        }
        // Whitespace inside the value is rejected because exec hands the whole line to
        // Runtime.exec(String), which splits it on whitespace; for example "a b" passes the trim
        // check but fails here.
        if (userName.matches("(?s).*\\s.*")) {
            throw new IllegalArgumentException("userName: can not include empty character");
        }
        // Same three rules as for userName, since the password is also placed unquoted on the
        // command line.
        if ((null == password) || (0 == password.length())) {
            throw new IllegalArgumentException("password: can not be empty");
        }
        if (password.trim().length() != password.length()) {
            throw new IllegalArgumentException("password: can not begin or end with empty character");
        }
        if (password.matches("(?s).*\\s.*")) {
            throw new IllegalArgumentException("password: can not include empty character");
        }

        // Every exec call below assigns rc before it is read, or the method throws first; the
        // initial 0 is never tested.
        int rc = 0;
        String addUserCmd = System.getenv("SystemRoot") + "\\system32\\net.exe user " + userName + " " + password + " /add";
        if (WinSvrUtil.has64Model()) {
            String home = environment.getEvneTecHome().getAbsolutePath();
            addUserCmd = home + "\\bin\\cpsd\\execute.exe " + addUserCmd;
        }

        try {
            rc = exec(addUserCmd);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Can not create user [" + userName + "]", ex);
        }
        // the command line carries the password, keep it out of the log
        logger.info("Errorlevel [" + addUserCmd.replace(password, "******") + "]: " + rc);
        // A non-zero exit code means net.exe reported failure; no group has been changed yet, so
        // nothing needs to be undone.
        if (0 != rc) {
            throw new IllegalArgumentException("Can not create user [" + userName + "]");
        }

        // Runs only after the account exists; the group name is wrapped in quotes because it
        // contains spaces.
        String addUserToGrp = System.getenv("SystemRoot") + "\\system32\\net.exe localgroup \"Remote Desktop Users\" " + userName + " /add";
        if (WinSvrUtil.has64Model()) {
            String home = environment.getEvneTecHome().getAbsolutePath();
            addUserToGrp = home + "\\bin\\cpsd\\execute.exe " + addUserToGrp;
        }

        try {
            rc = exec(addUserToGrp);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Can not add user [" + userName + "] to remote user group", ex);
        }
        // Unlike the create step, this command line holds no password, so it is logged as is.
        logger.info("Errorlevel [" + addUserToGrp + "]: " + rc);
        if (0 != rc) {
            // Deletes the account just created so that a failed group step leaves no
            // half-configured user; the delete's result and any exception are ignored because the
            // method throws anyway.
            String delUserCmd = System.getenv("SystemRoot") + "\\system32\\net.exe user " + userName + " /delete";
            if (WinSvrUtil.has64Model()) {
                String home = environment.getEvneTecHome().getAbsolutePath();
                delUserCmd = home + "\\bin\\cpsd\\execute.exe " + delUserCmd;
            }
            try {
                exec(delUserCmd);
            } catch (Exception e) {
            }
            throw new IllegalArgumentException("Can not add user [" + userName + "] to remote user group");
        }

        // The method completes normally only through the return below, which needs DS_USERS to
        // exist and the add to exit with 0; every other path throws.
        if (checkDSUserGrp()) {
            try {
                String cmd = System.getenv("SystemRoot") + "\\system32\\net.exe localgroup \"DS_USERS\" " + userName + " /add";
                if (WinSvrUtil.has64Model()) {
                    String home = environment.getEvneTecHome().getAbsolutePath();
                    cmd = home + "\\bin\\cpsd\\execute.exe " + cmd;
                }
                // This exception is caught by the catch below and replaced by a new one with the
                // same message; on this path, unlike the others, the account is not deleted.
                if (0 != this.exec(cmd)) {
                    throw new IllegalArgumentException("add user[" + userName + "] to Group[DS_USERS] fail.");
                }
                return;
            } catch (Exception e) {
                throw new IllegalArgumentException("add user[" + userName + "] to Group[DS_USERS] fail.");
            }
        } else {
            // Without DS_USERS the account is deleted and the same message as the Remote Desktop
            // failure is thrown, so callers cannot tell the two cases apart by message.
            String delUserCmd = System.getenv("SystemRoot") + "\\system32\\net.exe user " + userName + " /delete";
            if (WinSvrUtil.has64Model()) {
                String home = environment.getEvneTecHome().getAbsolutePath();
                delUserCmd = home + "\\bin\\cpsd\\execute.exe " + delUserCmd;
            }
            try {
                exec(delUserCmd);
            } catch (Exception e) {
            }
            throw new IllegalArgumentException("Can not add user [" + userName + "] to remote user group");
        }

    }

    /**
     * 判断JVM是32位的还是64位的，64位返回true，32位返回false
     * <p>
     * Title: has64Model
     */
    private static boolean has64Model() {
        // Reads the JVM's data model, not the operating system's, so a 32-bit JVM on 64-bit
        // Windows returns false.
        return System.getProperty("sun.arch.data.model").equals("64");
    }

    /**
     * WinSvr不带界面模式执行命令
     *
     * @param cmd
     * @return 进程退出码
     * @throws Exception
     */
    public int exec(String cmd) throws Exception {
        Process process = null;
        // the command line may carry a password, so it stays out of the log
        try {
            // Runtime.exec(String) splits cmd on whitespace into the program and its arguments.
            process = Runtime.getRuntime().exec(cmd);
            // Closing standard input at once means a child that reads input sees end of stream
            // instead of waiting.
            process.getOutputStream().close();
        } catch (Exception ex) {
            logger.warn("exec failed. process exception.");
            throw ex;
        }

        BufferedReader es = null;
        try {
            // standard output, then standard error, read to their end before the wait
            es = new BufferedReader(new InputStreamReader(new SequenceInputStream(process.getInputStream(), process.getErrorStream()), System.getProperty("sun.jnu.encoding")));
            String s;
            while (null != (s = es.readLine())) {
                // do nothing.
            }
        } catch (Throwable t) {
            // A read failure is only logged; the method still waits for the process and returns
            // its exit code.
            logger.warn("exec failed");
        } finally {
            try {
                // es is still null if building the reader threw; the NullPointerException from
                // this call is swallowed by the empty catch.
                es.close();
            } catch (Exception t) {
            }
        }
        // Blocks until the child exits; callers treat 0 as success and any other value as failure.
        return process.waitFor();
    }

    /**
     * 检查系统中是否存在 用户分组DS_USERS
     * <p>
     * Title: checkDSUserGrp
     *
     * @return 存在返回true
     */
    public static boolean checkDSUserGrp() {
        // Static, so it reads the shared environment directly and builds the same 64-bit prefix as
        // the instance methods.
        String command = System.getenv("SystemRoot") + "\\system32\\net.exe localgroup DS_USERS";
        if (WinSvrUtil.has64Model()) {
            String home = environment.getEvneTecHome().getAbsolutePath();
            command = home + "\\bin\\cpsd\\execute.exe " + command;
        }

        boolean existsDsGrp = false;
        Process process = null;
        InputStream is = null;
        Scanner sin = null;
        try {
            // Only standard output is read; the group counts as present once any line contains the
            // text DS_USERS.
            process = Runtime.getRuntime().exec(command);
            is = process.getInputStream();
            sin = new Scanner(is);
            while (sin.hasNextLine()) {
                String cmdResult = sin.nextLine();
                if (cmdResult.contains("DS_USERS")) {
                    existsDsGrp = true;
                    break;
                }
            }
            if (!existsDsGrp) {
                logger.warn("还不存在DS_USERS用户分组");
            }
        } catch (IOException e) {
            logger.warn("happen exception:" + e.toString());
            // An IOException from starting or reading the process gives false, which makes
            // addRdpUser remove the account.
            existsDsGrp = false;
        } finally {
            if (null != sin) {
                sin.close();
                sin = null;
            }

            if (null != process) {
                // destroy is needed because the loop can break before the output ends and leave
                // the child running; sin.close above also closes the stream it wraps.
                process.destroy();
            }
        }

        if (!existsDsGrp) {
            logger.warn("还不存在DS_USERS用户分组");
        }

        return existsDsGrp;

    }

    /**
     * 删除WinSvr下用户
     *
     * @throws IllegalArgumentException
     */
    public void deleteUser(String userName) {
        // The same checks as in addRdpUser, run before the command is built.
        if ((null == userName) || (0 == userName.length())) {
            throw new IllegalArgumentException("userName: can not be empty");
        }
        if (userName.trim().length() != userName.length()) {
            throw new IllegalArgumentException("userName: can not begin or end with empty character");
        }
        if (userName.matches("(?s).*\\s.*")) {
            throw new IllegalArgumentException("userName: can not include empty character");
        }
        String delUserCmd = System.getenv("SystemRoot") + "\\system32\\net.exe user " + userName + " /delete";
        if (WinSvrUtil.has64Model()) {
            String home = environment.getEvneTecHome().getAbsolutePath();
            delUserCmd = home + "\\bin\\cpsd\\execute.exe " + delUserCmd;
        }
        int rc;
        try {
            // An exception from exec and a non-zero exit code both surface as
            // IllegalArgumentException with the same message; only the first keeps a cause.
            rc = exec(delUserCmd);
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not delete user [" + userName + "]", e);
        }
        if (0 != rc) {
            throw new IllegalArgumentException("Can not delete user [" + userName + "]");
        }
    }
}
