/*
 * Tracks the session states of one user on one machine as a list of entries, each flagged as
 * desktop or application with a connection id and a numeric state. addSessionState takes over an
 * earlier list when one is given, updates the entries whose flag matches and adds an entry when
 * none does. sessionLoged reports whether the first entry with the given flag is in state 0 or 4.
 * The list starts empty and is only ever replaced by a non-null list.
 */
package com.evnetec.ext.net.connection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserMachineAppSessionState {

	private String hostname;

	private String rdUsername;

	private List<SessionState> sessionStates = new ArrayList<SessionState>();

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getRdUsername() {
		return rdUsername;
	}

	public void setRdUsername(String rdUsername) {
		this.rdUsername = rdUsername;
	}

	public List<SessionState> getSessionStates() {
		return sessionStates;
	}

	/**
	 * Afterwards the entry with the given flag carries connectionId and state; it is added when the
	 * list has none. Entries with the other flag are kept as they are.
	 */
	public void addSessionState(List<SessionState> oldSessionStates,
			boolean isDesktopApp, String connectionId, int sessionState) {

		// The caller's entries are taken over and updated in place, so an earlier object holding
		// the same entries sees the new state too.
		if (oldSessionStates != null) {
			this.sessionStates = oldSessionStates;
		}

		if (this.sessionStates.size() > 0) {
			List<SessionState> mergedStates = new ArrayList<SessionState>();

			SessionState entry;
			boolean matched = false;
			for (Iterator<SessionState> iterator = this.sessionStates
					.iterator(); iterator.hasNext();) {
				entry = iterator.next();

				// Every entry with a matching flag is updated, not only the first one.
				if (entry.isDesktopApp() == isDesktopApp) {
					entry.setConnectionId(connectionId);
					entry.setSessionState(sessionState);
					matched = true;
				}
				mergedStates.add(entry);
			}
			if (!matched) {
				entry = new SessionState();
				entry.setConnectionId(connectionId);
				entry.setSessionState(sessionState);
				entry.setDesktopApp(isDesktopApp);

				mergedStates.add(entry);
			}

			this.sessionStates = mergedStates;
		} else {
			SessionState entry = new SessionState();
			entry.setConnectionId(connectionId);
			entry.setSessionState(sessionState);
			entry.setDesktopApp(isDesktopApp);

			this.sessionStates.add(entry);
		}
	}

	/**
	 * The first entry with the matching flag decides the result, so state 0 or 4 gives true; no
	 * such entry, or the unset state -1, gives false.
	 */
	public boolean sessionLoged(boolean isDesktopApp, String connectionId) {

		for (Iterator<UserMachineAppSessionState.SessionState> iterator = this.sessionStates
				.iterator(); iterator.hasNext();) {

			SessionState entry = iterator.next();

			if (entry.isDesktopApp() == isDesktopApp) {
				return (entry.getSessionState() == 0 || entry
						.getSessionState() == 4);
			}
		}

		return false;
	}

	public class SessionState {

		/**
		 * false == 应用应用，true == 桌面应用
		 */
		private boolean isDesktopApp;

		private String connectionId;

		/**
		 * Stays -1 until a state is set, and sessionLoged treats -1 as not logged in.
		 */
		private int sessionState = -1;

		public boolean isDesktopApp() {
			return isDesktopApp;
		}

		public void setDesktopApp(boolean isDesktopApp) {
			this.isDesktopApp = isDesktopApp;
		}

		public String getConnectionId() {
			return connectionId;
		}

		public void setConnectionId(String connectionId) {
			this.connectionId = connectionId;
		}

		public int getSessionState() {
			return sessionState;
		}

		public void setSessionState(int sessionState) {
			this.sessionState = sessionState;
		}
	}

}
