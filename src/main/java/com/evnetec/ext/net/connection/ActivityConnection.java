/*
 * Holds the description of one active connection as plain strings: its identifiers, start date,
 * machine and client hostnames, user name, connection name and view model. The class has no logic
 * beyond getters and setters, so nothing is checked or parsed here. The six-argument constructor
 * fills every field except identifier and viewModel, which stay null until their setters are
 * called.
 */
package com.evnetec.ext.net.connection;

public class ActivityConnection {

	private String identifier;

	private String connectionIdentifier;

	/**
	 * The date stays a String, so no format is enforced here and any text a caller supplies is
	 * returned unchanged.
	 */
	private String startDate;

	private String machineHostname;

	private String clientHostname;

	private String username;

	private String connectionName;

	private String viewModel;

	public String getConnectionIdentifier() {
		return connectionIdentifier;
	}

	public void setConnectionIdentifier(String connectionIdentifier) {
		this.connectionIdentifier = connectionIdentifier;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getMachineHostname() {
		return machineHostname;
	}

	public void setMachineHostname(String machineHostname) {
		this.machineHostname = machineHostname;
	}

	public String getClientHostname() {
		return clientHostname;
	}

	public void setClientHostname(String clientHostname) {
		this.clientHostname = clientHostname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public ActivityConnection(String connectionIdentifier, String startDate,
			String machineHostname, String clientHostname, String username,
			String connectionName) {
		super();
		this.connectionIdentifier = connectionIdentifier;
		this.startDate = startDate;
		this.machineHostname = machineHostname;
		this.clientHostname = clientHostname;
		this.username = username;
		this.connectionName = connectionName;
	}

	/**
	 * Every field is null after this constructor until the matching setter is called.
	 */
	public ActivityConnection() {
		super();
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getViewModel() {
		return viewModel;
	}

	public void setViewModel(String viewModel) {
		this.viewModel = viewModel;
	}
}
