/*
 * Keeps one TCP connection to a machine and exchanges GB2312 text commands with it. sendMessage
 * writes a command, optionally behind a 4-byte length prefix, and can limit keep-alive sends to
 * one every 10 seconds. createTunnel must run first: it connects, opens the streams and starts a
 * reader thread. The thread splits incoming length-prefixed packets, records application states
 * per user in currentSendMessage and pushes session states into EvneTecMachinesStatus.
 * isOpenedApplication and closeApplication read and change that same map, and close clears the
 * flags that stop the reader.
 */
package com.evnetec.ext.net.connection;

import com.evnetec.common.utils.Validator;
import com.evnetec.ext.environment.InterfaceInformation;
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

public class MachineTunnel {

	private static final Logger logger = LoggerFactory
			.getLogger(MachineTunnel.class);

	private Socket socket;

	/**
	 * Number of bytes at the front of dataBuf that have been received but not yet consumed as a
	 * packet; it stays between 0 and maxLen.
	 */
	int curLen = 0;
	final int maxLen = 4096;
	byte[] dataBuf = new byte[maxLen];

	private InputStream read;

	private OutputStream write;

	private String hostname;

	private int port;

	private int connectedTimeout;

	private int readTimeout;

	/**
	 * Updated on each successful send and on each received chunk, so the 10-second keep-alive gate
	 * in sendMessage measures from the last traffic in either direction.
	 */
	private long lastSendKeepAliveTime = System.currentTimeMillis();

	/**
	 * Becomes true only after a successful connect, and isOpen needs it besides a connected,
	 * unclosed socket.
	 */
	private boolean canConnectedMachine;

	/**
	 * Keyed by the second field of a start_rep reply; each value maps the fourth field
	 * (application name) to the fifth (its state). isOpenedApplication treats "2" as open, and
	 * closeApplication writes "0".
	 */
	private Map<String, Map<String, String>> currentSendMessage = new ConcurrentHashMap<String, Map<String, String>>();

	public Map<String, Map<String, String>> getCurrentSendMessage() {
		return currentSendMessage;
	}

	public void setCurrentSendMessage(
			Map<String, Map<String, String>> currentSendMessage) {
		this.currentSendMessage = currentSendMessage;
	}

	/**
	 * Does nothing when there is no socket. Otherwise it drops the socket, interrupts the reader
	 * and clears both flags, so isOpen returns false and the reader loop ends.
	 */
	public void close() {
		if (null != this.socket) {
			try {
				this.socket.close();
			} catch (IOException e) {
				logger.error("close machine({}) tunnel:{}", this.hostname,
						e.getMessage());
			} finally {
				this.socket = null;
				if (machineTunnelThread != null)
					machineTunnelThread.interrupt();
				this.canConnectedMachine = false;
				continueRunThread = false;
			}
		}
	}

	public void resetOtherApplicationState(String applicationUsername,
			String applicationPath) {

	}

	/**
	 * Nothing is sent while the tunnel is not open or when Validator.strNotNull rejects the
	 * message. With sendKeepAliveMessage the send happens only after more than 10 s without
	 * traffic, and the socket read timeout is then raised to that gap plus 2 s.
	 */
	public void sendMessage(String commandMessage, boolean isBytes,
			boolean rspType, boolean sendKeepAliveMessage) {

		if (isOpen()) {
			boolean canSendMessage = true;
			long currentTime = System.currentTimeMillis();

			if (sendKeepAliveMessage) {
				// Example: last traffic at 0 ms and now at 12000 ms gives canSendMessage true,
				// readTimeout 12000 and a socket read timeout of 14000 ms; at 9000 ms nothing is
				// sent.
				canSendMessage = (currentTime - lastSendKeepAliveTime) > 10000;
				if (canSendMessage) {
					readTimeout = Math.toIntExact(currentTime - lastSendKeepAliveTime);
					try {
						this.socket.setSoTimeout(readTimeout + 2000);
					} catch (SocketException e) {
						this.close();
						logger.error(
								"the machine({}) socket will closed.send message fail.",
								this.hostname);
						// Returning here keeps the write below from running against the socket
						// that was just closed.
						return;
					}
				}
			}

			if (canSendMessage) {
				try {
					// Holding the monitor keeps concurrent callers from interleaving the prefix
					// and payload of two messages on the same socket.
					synchronized (this) {
						if (Validator.strNotNull(commandMessage)) {
							this.write = new BufferedOutputStream(socket
									.getOutputStream());
							byte[] bytes = commandMessage.getBytes("GB2312");

							// Prefixes a little-endian 4-byte length that counts the prefix
							// itself. Example: 3 payload bytes give packetLength 7, so the prefix
							// is 07 00 00 00.
							if (isBytes) {
								int headerLength = 4;
								int packetLength = bytes.length + headerLength;
								byte[] payload = bytes;
								bytes = new byte[payload.length + headerLength];
								for (int i = 0; i < headerLength; i++) {
									bytes[i] = (byte) (packetLength >> 8 * i & 0xFF);
								}

								for (int i = 0; i < payload.length; i++) {
									bytes[headerLength + i] = payload[i];
								}

								this.write.write(bytes);
								this.write.flush();
							} else {
								this.write.write(bytes);
								this.write.flush();
							}

							logger.debug("send msg 2 machine'{}':{}",
									this.hostname, commandMessage);
							// A successful send restarts the keep-alive clock, so a keep-alive
							// call made right after any send is skipped.
							lastSendKeepAliveTime = System.currentTimeMillis();
						}
					}
				} catch (SocketException e) {
					logger.error("machine'{}' happend socket exception.{}",
							this.hostname, e.getMessage());
					this.close();
				} catch (IOException e) {
					logger.error("send cmd({}) message happend.", this.hostname);
					this.close();
				}
			}

		} else {
			logger.info("the machine '{}' tunnel close.", this.hostname);
		}
	}

	/**
	 * With no socket it also clears continueRunThread, so a reader still looping stops at its next
	 * check.
	 */
	public boolean isOpen() {
		if (this.socket != null) {
			return this.canConnectedMachine && this.socket.isConnected()
					&& !this.socket.isClosed();
		} else {
			this.continueRunThread = false;
		}
		return false;
	}

	/**
	 * readTimeout stays 0 here until a keep-alive send sets it.
	 */
	public MachineTunnel(String hostname, int port, int connectedTimeout) {
		super();
		this.hostname = hostname;
		this.port = port;
		this.connectedTimeout = connectedTimeout;
	}

	public MachineTunnel(String hostname, int port, int connectedTimeout,
			int readTimeout) {
		super();
		this.hostname = hostname;
		this.port = port;
		this.connectedTimeout = connectedTimeout;
		this.readTimeout = readTimeout;
	}

	/**
	 * canConnectedMachine must be true before initIOStream, because initIOStream checks isOpen.
	 * Any earlier socket is closed and its reader thread stopped before a new one starts. On
	 * failure canConnectedMachine stays false, so isOpen returns false.
	 */
	public void createTunnel() {

		// Closing the earlier socket ends the earlier reader's read; it is waited for, so it cannot
		// close the new socket or share the buffer with the new reader, which starts empty.
		this.close();
		if (machineTunnelThread != null) {
			try {
				machineTunnelThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		curLen = 0;
		this.socket = new Socket();
		try {
			// Blocks for at most connectedTimeout ms; a failure lands in the catch below and
			// leaves canConnectedMachine false.
			this.socket.connect(
					new InetSocketAddress(this.hostname, this.port),
					this.connectedTimeout);

			// Starting the keep-alive clock at connect time means the first keep-alive goes out no
			// sooner than 10 s later.
			lastSendKeepAliveTime = System.currentTimeMillis();

			this.canConnectedMachine = true;

			// If opening the streams fails, both flags are cleared, yet the reader below still
			// starts; it then finds isOpen false, closes the socket and exits.
			this.initIOStream();

			continueRunThread = false;
			if (machineTunnelThread != null) {
				machineTunnelThread.interrupt();
			}
			machineTunnelThread = null;

			// continueRunThread must be true before the thread starts, or the loop would end at
			// once.
			continueRunThread = true;
			this.startTunnelReader();
		} catch (IOException e) {
			logger.debug("create machine({}) tunnel happend exception:{}",
					this.hostname, e.getMessage());
			this.canConnectedMachine = false;
		}
	}

	/**
	 * Wraps the socket streams; the reader thread reads through read, while sendMessage makes its
	 * own output wrapper on each call.
	 */
	private void initIOStream() {

		if (isOpen()) {
			try {
				logger.debug("init machine({}:{}) tunnel io-stream.",
						this.hostname, this.port);
				this.write = new BufferedOutputStream(this.socket
						.getOutputStream());
				this.read = new BufferedInputStream(this.socket
						.getInputStream());

			} catch (IOException e) {
				logger.debug(
						"init machine({}:{}) tunnel io-stream happend exception:{}",
						this.hostname, this.port, e.getMessage());
				continueRunThread = false;
				this.canConnectedMachine = false;
			}
		}
	}

	byte[] contentsLength = new byte[4];
	byte[] contents;
	/**
	 * The current reader thread, which createTunnel joins before it replaces it; continueRunThread
	 * below is the loop flag that close and isOpen clear.
	 */
	Thread machineTunnelThread = null;
	boolean continueRunThread = true;

	/**
	 * Runs one thread that appends incoming bytes to dataBuf after curLen, takes out every
	 * complete packet and shifts the rest to the front.
	 */
	private void startTunnelReader() {

		machineTunnelThread = new Thread(new Runnable() {
			@Override
			public void run() {

				logger.debug("start machine({}:{}) reader.", hostname, port);
				while (continueRunThread) {
					// close clears continueRunThread when a socket is present, and isOpen has
					// already cleared it when none is, so the loop exits on its next check.
					if (!isOpen()) {
						MachineTunnel.this.close();
						continue;
					}
					try {
						synchronized (this) {
							// A packet longer than maxLen is rejected, so a full buffer always
							// holds a complete packet that gets consumed, and freeSize is above 0
							// at each read.
							int freeSize = maxLen - curLen;
							int result = read
									.read(dataBuf, curLen, freeSize);
							if (result > 0) // 读取到数据
							{
								lastSendKeepAliveTime = System
										.currentTimeMillis();
								curLen += result;

								// each packet starts with its total length as a 4-byte int
								while (curLen >= 4) {
									// packLen is the total packet length, prefix included, read
									// from the first 4 bytes by VvWShellServiceAPI.bytesToInt.
									int packLen = VvWShellServiceAPI
											.bytesToInt(dataBuf, 0);
									// A length below 4 or above maxLen cannot be framed, so every
									// buffered byte is dropped and framing restarts on the next
									// read.
									if (packLen > maxLen || packLen < 4) {
										curLen = 0;
										break;
									} else if (curLen < packLen) {
										break;
									}

									// Example: curLen 10 and packLen 7 decode bytes 4 to 6 as
									// text, leave curLen at 3 and move bytes 7 to 9 to the front.
									String strData = new String(dataBuf, 4,
											packLen - 4, "GB2312");
									curLen -= packLen;
									System.arraycopy(dataBuf, packLen, dataBuf,
											0, curLen);

									String[] responseMessages = strData
											.split(InterfaceInformation.CMD_SPLITER);
									logger.debug("virmachine '{}' send rsp:{}",
											hostname, new String(dataBuf));

									// A start_rep reply with exactly 5 fields gives the user key
									// in field 1, the application name in field 3 and its state in
									// field 4; replies of any other shape are ignored.
									if (responseMessages.length == 5
											&& strData.startsWith("start_rep")) {
										if (!currentSendMessage
												.containsKey(responseMessages[1])) {
											currentSendMessage
													.put(responseMessages[1],
															new ConcurrentHashMap<String, String>());
										}
										Map<String, String> applicationState = currentSendMessage
												.get(responseMessages[1]);
										String applicationName = responseMessages[3];

										applicationState.put(applicationName,
												responseMessages[4]);
										currentSendMessage.put(
												responseMessages[1],
												applicationState);
									} else if (responseMessages.length == 4
											&& strData
													.startsWith("sessionstate_rep")) {

										UserMachineAppSessionState umass = new UserMachineAppSessionState();
										logger.debug("recive msg:{}", strData);

										String rdp_username = responseMessages[1];
										// A sessionstate_rep reply with 4 fields has the user
										// name, a desktop flag that counts as true only when it is
										// 1, and a numeric state. A non-numeric field throws
										// NumberFormatException, which the IOException catch does
										// not handle, so it ends the reader thread.
										int sessionState = Integer
												.parseInt(responseMessages[3]);
										boolean isDesktopApp = Integer
												.parseInt(responseMessages[2]) == 1;

										umass.setRdUsername(rdp_username);
										umass.setHostname(hostname);
										UserMachineAppSessionState old_umass = EvneTecMachinesStatus
												.getUserMachineAppStatus(
														hostname, rdp_username);
										List<UserMachineAppSessionState.SessionState> sessionStates = null;
										// The earlier session list is passed in so the entry with
										// the other desktop flag is kept; addSessionState changes
										// only the entries whose flag matches.
										if (old_umass != null) {
											sessionStates = old_umass
													.getSessionStates();
										}
										umass.addSessionState(sessionStates,
												isDesktopApp, null,
												sessionState);

										EvneTecMachinesStatus
												.addMachineUserAppSessionState(umass);
									}
								}
							} else {
								MachineTunnel.this.close();
								break;
							}
						}
					} catch (IOException e) {
						MachineTunnel.this.close();
						logger.error(
								"the machine({}) socket will closed.read message fail.",
								MachineTunnel.this.hostname);
					}
				}
			}
		});
		machineTunnelThread.setName("machine-tunnel-" + hostname);
		machineTunnelThread.start();
	}

	/**
	 * Returns true only when the reader has recorded "2" for this application path under this
	 * application user.
	 */
	public boolean isOpenedApplication(String username,
			String applicationUsername, String applicationPath) {
		if (this.currentSendMessage.containsKey(applicationUsername)) {
			Map<String, String> applicationStates = this.currentSendMessage
					.get(applicationUsername);
			if (null != applicationStates
					&& applicationStates.containsKey(applicationPath)) {
				return applicationStates.get(applicationPath).equals("2");
			}
		}

		return false;
	}

	/**
	 * Only a path the reader has already recorded is set to "0", so isOpenedApplication returns
	 * false for it until a later start_rep brings a new state; unknown keys are left alone.
	 */
	public void closeApplication(String username,
			String applicationUsername, String applicationPath) {
		
		if (this.currentSendMessage.containsKey(applicationUsername)) {
			Map<String, String> applicationStates = this.currentSendMessage
					.get(applicationUsername);
			if (null != applicationStates
					&& applicationStates.containsKey(applicationPath)) {
				logger.debug("application close:{},{},{},{}",username,applicationUsername,applicationPath,applicationStates.get(applicationPath));
				applicationStates.put(applicationPath, "0");
				this.currentSendMessage.put(applicationUsername,
						applicationStates);
			}
		}
	}

	public boolean isCanConnectedMachine() {
		return canConnectedMachine;
	}

	/**
	 * Setting false also closes the socket and stops the reader, while setting true does not
	 * connect.
	 */
	public void setCanConnectedMachine(boolean canConnectedMachine) {
		this.canConnectedMachine = canConnectedMachine;

		if (!canConnectedMachine) {
			this.close();
		}
	}

}
