/*
 * Keeps the latest session state per host and RDP user name in one static two-level concurrent map
 * shared by every caller in the process. A writer creates the per-host inner map on first use
 * through computeIfAbsent, so concurrent first writes for one host end up in the same inner map. A
 * later state for the same host and user pair replaces the earlier one.
 */
package com.evnetec.ext.net.connection;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Session states that the machine tunnels' readers report, kept per host name and RDP user name.
 */
public class EvneTecMachinesStatus {

	private static final ConcurrentMap<String, ConcurrentMap<String, UserMachineAppSessionState>> machineUserAppStates = new ConcurrentHashMap<>();

	/**
	 * Returns null when the host or the user is unknown.
	 */
	public static UserMachineAppSessionState getUserMachineAppStatus(
			String hostname, String rdUsername) {
		ConcurrentMap<String, UserMachineAppSessionState> userStates = machineUserAppStates
				.get(hostname);
		// The lookup takes two steps because a host may be known while the user is not; either
		// miss gives null.
		return userStates == null ? null : userStates.get(rdUsername);
	}

	/**
	 * Replaces the state kept for the same host and RDP user name.
	 */
	public static void addMachineUserAppSessionState(
			UserMachineAppSessionState state) {
		machineUserAppStates
				.computeIfAbsent(state.getHostname(),
						hostname -> new ConcurrentHashMap<>())
				.put(state.getRdUsername(), state);
	}

}
