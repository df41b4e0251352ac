/*
 * Keeps one TCP connection to a machine, writes text commands to it and runs a background thread
 * that reads length-prefixed replies from it. createTunnel connects, opens the streams and starts
 * the reader. sendMessage encodes commands as GB2312 and can frame them with a 4-byte
 * little-endian length. The reader collects bytes in dataBuf, cuts out each complete packet and
 * stores start_rep results in currentSendMessage and sessionstate_rep results in
 * EvneTecMachinesStatus. isOpenedApplication and closeApplication read and change that same map.
 * Any failed read or write, on either thread, ends in close(), which drops the socket and stops
 * the reader loop.
 */
package com.evnetec.ext.net.virmachine;

import com.evnetec.common.utils.Validator;
import com.evnetec.ext.environment.InterfaceInformation;
import com.evnetec.ext.net.connection.UserMachineAppSessionState;
import com.evnetec.ext.net.connection.EvneTecMachinesStatus;
import com.evnetec.ext.net.event.VvWShellServiceAPI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirMachineTunnel {
    private Socket socket;
    /**
     * Number of received bytes held at the front of dataBuf that do not yet form a complete
     * packet; reset to 0 on reconnect and on a bad length.
     */
    int curLen = 0;
    final int maxLen = 4096;
    /**
     * Receive buffer shared by all reads of one reader thread; a packet longer than maxLen is
     * never accepted, so one full packet always fits.
     */
    byte[] dataBuf = new byte[maxLen];
    private InputStream read;
    private OutputStream write;
    private String hostname;
    private int port;
    private int connectedTimeout;
    private int readTimeout;
    /**
     * Time of the last send or received chunk; keep-alive sends are gated on it and it also sets
     * the read timeout.
     */
    private long lastSendKeepAliveTime = System.currentTimeMillis();
    /**
     * isOpen() requires this flag, so clearing it makes the reader and sendMessage treat the
     * tunnel as closed even while the socket is still connected.
     */
    private boolean canConnectedMachine;
    /**
     * Maps the second field of a start_rep packet to a map of application name to state string.
     * The reader thread writes it; the outer map and the inner maps are concurrent.
     */
    private Map<String,Map<String,String>> currentSendMessage=new ConcurrentHashMap<>();

    public Map<String, Map<String, String>> getCurrentSendMessage() {
        return currentSendMessage;
    }

    /**
     * The reader looks up this field for each start_rep packet, so a replaced map receives later
     * replies and the old one no longer changes.
     */
    public void setCurrentSendMessage(Map<String, Map<String, String>> currentSendMessage) {
        this.currentSendMessage = currentSendMessage;
    }

    /**
     * Only acts when a socket exists; closing the socket is what ends a reader blocked in read,
     * since interrupting a thread does not unblock a classic socket read.
     */
    public void close() {
        if (null != socket) {
            try {
                socket.close();
            } catch (IOException ex) {
                logger.error("close machine({}) tunnel:{}", hostname, ex.getMessage());
            } finally {
                socket = null;
                if (machineTunnelThread != null) {
                    machineTunnelThread.interrupt();
                }
                canConnectedMachine=false;
                continueRunThread = false;
            }
        }
    }
    public void resetOtherApplicationState(String applicationUsername,String applicationPath)
    {
    }
    /**
     * Writes one command if the tunnel is open; with sendKeepAliveMessage set it writes only after
     * more than 10 s without activity, and isBytes chooses framed or raw output. Any socket error
     * closes the tunnel instead of being thrown.
     */
    public void sendMessage(String commandMessage, boolean isBytes, boolean rspType, boolean sendKeepAliveMessage)
    {
        if (isOpen()) {
            boolean canSendMessage = true;
            long currentTime = System.currentTimeMillis();
            if (sendKeepAliveMessage) {
                // Example: last activity at 0 ms and now 12000 ms gives 12000 > 10000, so the
                // keep-alive goes out; at 8000 ms it is skipped silently.
                canSendMessage = (currentTime - lastSendKeepAliveTime) > 10 * 1000;
                if (canSendMessage) {
                    // Read timeout becomes the idle gap plus 2 s, 14000 ms for the example above;
                    // when the reader then waits longer than that, its read throws, and its catch
                    // closes the tunnel.
                    readTimeout = Math.toIntExact(currentTime - lastSendKeepAliveTime);
                    try {
                        socket.setSoTimeout(readTimeout + 2000);
                    } catch (SocketException ex) {
                        close();
                        logger.error("the machine({}) socket will closed.send message fail.", hostname);
                        return;
                    }
                }
            }
            if (canSendMessage) {
                try {
                    synchronized (this) {
                        // When Validator.strNotNull rejects the command nothing is written and the
                        // activity time is left as it was.
                        if (Validator.strNotNull(commandMessage)) {
                            // A new buffered wrapper on each send is harmless because every write
                            // below is flushed before the wrapper is dropped.
                            write = new BufferedOutputStream(socket.getOutputStream());
                            byte[] bytes = commandMessage.getBytes("GB2312");
                            if (isBytes) {
                                // prefix the payload with its total length (little-endian, 4 bytes)
                                int headerLength = 4;
                                // The length counts the 4 header bytes. A 10-byte payload gives
                                // packetLength 14, sent as 0E 00 00 00.
                                int packetLength = bytes.length + headerLength;
                                // Worked example: a 300-byte payload gives 304 = 0x130, so the
                                // header bytes are 30 01 00 00, lowest byte first.
                                byte[] payload = bytes;
                                bytes = new byte[payload.length + headerLength];
                                for (int i = 0; i < headerLength; i++) {
                                    bytes[i] = (byte) (packetLength >> 8 * i & 0xFF);
                                }
                                for (int i = 0; i < payload.length; i++) {
                                    bytes[headerLength + i] = payload[i];
                                }
                                write.write(bytes);
                                write.flush();
                            } else {
                                write.write(bytes);
                                write.flush();
                            }
                            logger.debug("send msg 2 machine'{}':{}", hostname, commandMessage);
                            // A successful send counts as activity, which holds off the next
                            // keep-alive for another 10 s.
                            lastSendKeepAliveTime = System.currentTimeMillis();
                        }
                    }
                } catch (SocketException ex) {
                    logger.error("machine'{}' happend socket exception.{}", hostname, ex.getMessage());
                    close();
                } catch (IOException ex) {
                    logger.error("send cmd({}) message happend.", hostname);
                    close();
                }
            }
        } else {
            logger.info("the machine '{}' tunnel close.", hostname);
        }
    }

    /**
     * Besides testing, this clears continueRunThread when there is no socket, so a reader that
     * calls it after close() leaves its loop.
     */
    public boolean isOpen() {
        if (socket != null) {
            return (canConnectedMachine && socket.isConnected() && !socket.isClosed());
        }
        this.continueRunThread = false;
        return false;
    }

    public VirMachineTunnel(String hostname, int port, int connectedTimeout) {
        this.hostname = hostname;
        this.port = port;
        this.connectedTimeout = connectedTimeout;
    }

    /**
     * The three-argument constructor leaves readTimeout at 0; it is later set only by the
     * keep-alive path in sendMessage.
     */
    public VirMachineTunnel(String hostname, int port, int connectedTimeout, int readTimeout) {
        this.hostname = hostname;
        this.port = port;
        this.connectedTimeout = connectedTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * canConnectedMachine must be true before initIOStream, because initIOStream only acts when
     * isOpen() is true. Any previous socket is closed and its reader stopped before the new one
     * starts. On failure the flag stays false and no reader is started.
     */
    public void createTunnel() {
        // Closing the earlier socket ends the earlier reader's read; it is waited for, so it cannot
        // close the new socket or share the buffer with the new reader, which starts empty.
        close();
        if (machineTunnelThread != null) {
            try {
                machineTunnelThread.join();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        // Leftover bytes from the old connection would corrupt packet boundaries on the new one,
        // so the buffer starts empty.
        curLen = 0;
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(hostname, port), connectedTimeout);
            lastSendKeepAliveTime = System.currentTimeMillis();
            canConnectedMachine = true;
            this.initIOStream();
            // The old reader has already been joined; its reference is dropped and
            // continueRunThread set back to true, since close() above cleared it, before a new
            // reader starts.
            continueRunThread = false;
            if (machineTunnelThread != null) {
                machineTunnelThread.interrupt();
            }
            machineTunnelThread = null;
            continueRunThread = true;
            startTunnelReader();
        } catch (IOException ex) {
            logger.debug("create machine({}) tunnel happend exception:{}", hostname, ex.getMessage());
            canConnectedMachine = false;
        }
    }

    /**
     * On stream failure both flags are cleared, so the reader started afterwards finds isOpen()
     * false, closes the socket and exits.
     */
    private void initIOStream() {
        if (isOpen()) {
            try {
                logger.debug("init machine({}:{}) tunnel io-stream.", hostname, port);
                write = new BufferedOutputStream(socket.getOutputStream());
                read = new BufferedInputStream(socket.getInputStream());
            } catch (IOException ex) {
                logger.debug("init machine({}:{}) tunnel io-stream happend exception:{}", hostname, port, ex.getMessage());
                continueRunThread = false;
                canConnectedMachine = false;
            }
        }
    }
    byte[] contentsLength = new byte[4];
    byte[] contents;

    Thread machineTunnelThread = null;
    boolean continueRunThread = true;

    /**
     * The reader loop runs until continueRunThread is cleared; end of stream, a read error or a
     * closed tunnel all end in close().
     */
    private void startTunnelReader() {
        machineTunnelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                logger.debug("start machine({}:{}) reader.", hostname, port);
                while (continueRunThread) {
                    if (isOpen()) {
                        try {
                            synchronized (this) {

                                // After the parsing loop curLen is always below maxLen, because
                                // any held packet is either incomplete or rejected, so at least
                                // one byte of space is free here.
                                int freeSize=maxLen-curLen;
                                int result =read.read(dataBuf, curLen,freeSize);
                                // A result of -1 (end of stream) or 0 falls to the else branch,
                                // which closes the tunnel and leaves the loop.
                                if (result> 0) {
                                    lastSendKeepAliveTime = System.currentTimeMillis();
                                    curLen += result;
                                    // each packet starts with a 4-byte length that includes the header itself
                                    while (curLen>=4)
                                    {
                                        int packLen= VvWShellServiceAPI.bytesToInt(dataBuf,0);
                                        // A length below the header size or above the buffer means
                                        // the stream is out of step; all buffered bytes are
                                        // dropped rather than parsed.
                                        if(packLen<4||packLen>maxLen)
                                        {
                                            curLen=0;
                                            break;
                                        }
                                        if(curLen<packLen)
                                            break;
                                        // Example: curLen 20 and packLen 14 yield a 10-byte string
                                        // from bytes 4 to 13, then the remaining 6 bytes move to
                                        // the front and the loop checks them as the next packet.
                                        String  strData=new String(dataBuf,4,  packLen-4, "GB2312");
                                        curLen-=packLen;
                                        System.arraycopy(dataBuf, packLen, dataBuf, 0, curLen);
                                        String[] responseMessages = strData.split(InterfaceInformation.CMD_SPLITER);
                                        logger.debug("machine reader response message:{}", new String(dataBuf));
                                        // A reply is used only with exactly 5 fields for start_rep
                                        // or exactly 4 for sessionstate_rep; any other reply is
                                        // dropped without effect. For start_rep, field 2 is not
                                        // read.
                                        if (responseMessages.length == 5 && strData.startsWith("start_rep")) {
                                            // start_rep#;#applicationUsername#;#...#;#applicationName#;#state
                                            if(!currentSendMessage.containsKey(responseMessages[1]))
                                            {
                                                currentSendMessage.put(responseMessages[1],new ConcurrentHashMap<>());
                                            }
                                            Map<String,String> applicationState=currentSendMessage.get(responseMessages[1]);
                                            String applicationName=responseMessages[3];
                                            applicationState.put(applicationName,responseMessages[4]);
                                            currentSendMessage.put(responseMessages[1],applicationState);

                                        } else if (responseMessages.length == 4 && strData.startsWith("sessionstate_rep")) {
                                            // sessionstate_rep#;#rdp_username#;#isDesktopApp#;#sessionState
                                            UserMachineAppSessionState umass=new UserMachineAppSessionState();
                                            logger.debug("recive msg:{}",strData);
                                            String rdp_username=responseMessages[1];
                                            int sessionState=Integer.parseInt(responseMessages[3]);
                                            // Only the value 1 marks a desktop application; any
                                            // other number counts as not desktop.
                                            boolean isDesktopApp= Integer.parseInt(responseMessages[2])==1;
                                            umass.setRdUsername(rdp_username);
                                            umass.setHostname(hostname);
                                            // Earlier session states of this host and user, when
                                            // present, are passed along with the new state so the
                                            // stored entry is rebuilt from them.
                                            UserMachineAppSessionState old_umass= EvneTecMachinesStatus.getUserMachineAppStatus(hostname,rdp_username);
                                            List<UserMachineAppSessionState.SessionState> sessionStates=null;
                                            if(null!=old_umass)
                                            {
                                                sessionStates=old_umass.getSessionStates();
                                            }
                                            umass.addSessionState(sessionStates,isDesktopApp,null,sessionState);
                                            EvneTecMachinesStatus.addMachineUserAppSessionState(umass);
                                        }
                                    }

                                } else {
                                    close();
                                    break;
                                }
                            }
                        } catch (IOException ex) {
                            // This also catches the read timeout set by sendMessage, so a machine
                            // silent past that timeout loses its tunnel.
                            close();
                            logger.error("the machine({}) socket will closed.read message fail.", hostname);
                        }


                    } else {
                        // A closed tunnel ends the loop: close() clears continueRunThread, or
                        // isOpen() already did when the socket was gone.
                        close();
                    }

                }
            }
        });
        machineTunnelThread.setName("machine-tunnel-" + hostname);
        machineTunnelThread.start();

    }
    /**
     * True only when the stored state for this application user and path is exactly "2"; an
     * unknown user or path gives false.
     */
    public boolean isOpenedApplication(String username,String applicationUsername,String  applicationPath)
    {
        if(currentSendMessage.containsKey(applicationUsername))
        {
            Map<String,String> applicationStates=currentSendMessage.get(applicationUsername);
            if(null!=applicationStates&&applicationStates.containsKey(applicationPath))
            {
                return applicationStates.get(applicationPath).equals("2");
            }
        }
        return false;
    }
    /**
     * Sets the stored state to "0", so isOpenedApplication returns false until a later start_rep
     * reports a new state; unknown entries are left untouched.
     */
    public void closeApplication(String username,String applicationUsername,String  applicationPath )
    {
        if(currentSendMessage.containsKey(applicationUsername))
        {
            Map<String,String> applicationStates=currentSendMessage.get(applicationUsername);
            if(null!=applicationStates&&applicationStates.containsKey(applicationPath))
            {
                logger.debug("application close:{},{},{},{}",username,applicationUsername,applicationPath,applicationStates.get(applicationPath));
                applicationStates.put(applicationPath,"0");
                currentSendMessage.put(applicationUsername,applicationStates);
            }
        }
    }
    public boolean isCanConnectedMachine() {
        return canConnectedMachine;
    }

    /**
     * Clearing the flag also closes the socket and stops the reader; setting it to true opens
     * nothing.
     */
    public void setCanConnectedMachine(boolean canConnectedMachine) {
        this.canConnectedMachine = canConnectedMachine;
        if(!canConnectedMachine)
        {
            close();
        }
    }

    private static final Logger logger = LoggerFactory.getLogger(VirMachineTunnel.class);

}
