/*
 * Keeps one user's application entries in a map keyed by tunnel UUID and answers lookups over
 * them. addInformation stores an entry under its tunnel UUID. removeInformation and closeApp find
 * a stored entry by that UUID, or else by connection identifier, and then drop it or flag it
 * closed. The lookup and has-run methods scan the map in HashMap order and stop at the first entry
 * that matches the asked kind, desktop flag or connection identifier, so with several matches
 * which one wins is not fixed. getApplicationSessions counts open kinds, not entries.
 */
package com.evnetec.ext.net.virmachine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Closed entries stay in the map until removed, so every query that does not test isClosed also
 * sees them.
 */
public class VirtualMachineUserApplications {
	private final Logger logger = LoggerFactory.getLogger(VirtualMachineUserApplications.class);
	/**
	 * Keyed by each entry's tunnel UUID, so two entries with the same UUID cannot coexist and the
	 * later add replaces the earlier one.
	 */
	private Map<String, VirtualMachineUserApplicationInformation> informations = new HashMap<String, VirtualMachineUserApplicationInformation>();

	/**
	 * Returns the first stored entry with the probe's username and desktop flag whose connection
	 * identifier is equal, or whose kind matches the probe's. Returns null if nothing fits. The
	 * probe must be non-null and carry a username and connection identifier.
	 */
	public VirtualMachineUserApplicationInformation getInformation(
			VirtualMachineUserApplicationInformation information) {
		// An empty map returns null at once, before the probe's fields are read.
		if (informations == null || informations.isEmpty()) {
			return null;
		}
		Iterator<String> tunnel_uuids = informations.keySet().iterator();
		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation storedInformation = informations.get(uuid);
			// The stored username is passed to equals, so a stored null username simply fails to
			// match here.
			if (!information.getUsername().equals(storedInformation.getUsername())) {
				continue;
			}
			if (information.isDesktop_app() != storedInformation.isDesktop_app()) {
				continue;
			}
			// An exact identifier match wins, but only when it is reached before an entry of the
			// same kind.
			if (information.getConnectionIdentifier().equals(storedInformation.getConnectionIdentifier())) {
				return storedInformation;
			} else {
				// With another connection identifier, an entry of the probe's own kind (web, remote
				// or rfx) is returned. HashMap order decides which entry comes first.
				if (information.isWeb_app() && storedInformation.isWeb_app()) {
					return storedInformation;
				}
				if (information.isSandbox_remote_app() && storedInformation.isSandbox_remote_app()) {
					return storedInformation;
				}
				if (information.isSandbox_rfx_app() && storedInformation.isSandbox_rfx_app()) {
					return storedInformation;
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan comparing each non-null entry's connection identifier with the argument; first
	 * hit wins, else null.
	 */
	public VirtualMachineUserApplicationInformation getInformationByApplicationId(String connectionApplicationId) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information == null) {
				continue;
			}
			if (information.getConnectionIdentifier().equals(connectionApplicationId)) {
				return information;
			}
		}
		return null;
	}

	/**
	 * Finds an open or closed web entry whose desktop flag equals isDesktop. When crd_model_app is
	 * false, nothing can match and the result is always null.
	 */
	public VirtualMachineUserApplicationInformation getApplicationCrdPlatformType(boolean crd_model_app,
			boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				// The flag is checked per entry rather than once up front, so a false flag still
				// walks the whole map before returning null.
				if (crd_model_app) {
					if (information.isWeb_app()) {
						// desktop
						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						if (isDesktop == information.isDesktop_app()) {
							return information;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Unlike the web and remote variants, isDesktop is only logged here. The first rfx sandbox
	 * entry is returned whatever its desktop flag.
	 */
	public VirtualMachineUserApplicationInformation getApplicationSandboxRFXPlatformType(boolean rfx_model_app,
			boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (rfx_model_app) {
					// Any rfx entry qualifies. For example, with isDesktop true, an rfx entry
					// whose desktop flag is false is still returned.
					if (information.isSandbox_rfx_app()) {
						// desktop
						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						// sandbox rfx
						return information;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same shape as getApplicationCrdPlatformType, but over remote sandbox entries. A false
	 * remote_model_app always yields null.
	 */
	public VirtualMachineUserApplicationInformation getApplicationSandboxRemotePlatformType(boolean remote_model_app,
			boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (remote_model_app) {
					if (information.isSandbox_remote_app()) {
						// desktop
						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						if (isDesktop == information.isDesktop_app()) {
							return information;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * True if any entry, of any kind and closed or not, has the given desktop flag.
	 */
	public boolean hasRunApplication(boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		boolean success = false;
		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information == null) {
				continue;
			}
			logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
					isDesktop == information.isDesktop_app());
			// The break leaves the scan early; success stays false only when no entry matches.
			if (information.isDesktop_app()==isDesktop) {
				success = true;
				break;
			}
		}
		return success;
	}

	/**
	 * Boolean twin of getApplicationCrdPlatformType: true exactly when that method would return a
	 * non-null entry.
	 */
	public boolean hasRunApplicationCrdPlatformType(boolean crd_model_app, boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		boolean success = false;

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (crd_model_app) {
					if (information.isWeb_app()) {
						// desktop

						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						if (isDesktop == information.isDesktop_app()) {
							success = true;
							break;
						}
					}
				}
			}
		}

		return success;

	}

	/**
	 * Like getApplicationSandboxRFXPlatformType, isDesktop plays no part in the result, so any rfx
	 * entry makes this true when rfx_model_app is set.
	 */
	public boolean hasRunApplicationRFXSandbox(boolean rfx_model_app, boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		boolean success = false;

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (rfx_model_app) {
					if (information.isSandbox_rfx_app()) {
						// desktop
						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						// sandbox rfx
						success = true;
						break;
					}
				}
			}
		}

		return success;
	}

	/**
	 * True when remote_model_app is set and some remote sandbox entry has the given desktop flag.
	 */
	public boolean hasRunApplicationRemoteSandbox(boolean remote_model_app, boolean isDesktop) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		boolean success = false;

		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (remote_model_app) {
					if (information.isSandbox_remote_app()) {
						// desktop
						logger.debug("isdesktop:{}={}?{}", isDesktop, information.isDesktop_app(),
								isDesktop == information.isDesktop_app());
						if (information.isDesktop_app()==isDesktop) {
							success = true;
							break;
						}
					}
				}
			}
		}

		return success;
	}

	/**
	 * Boolean form of getInformationByApplicationId, again counting closed entries.
	 */
	public boolean hasRunApplication(String connectionApplicationId) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		boolean success = false;
		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information != null) {
				if (information.getConnectionIdentifier()
						.equals(connectionApplicationId)) {
					success = true;
					break;
				}
			}
		}
		return success;
	}

	/**
	 * Flags are ORed. With all three false the result is false even for a non-empty map.
	 */
	public boolean hasRunApplication(boolean remote_app, boolean rfx_app, boolean web_app) {
		Set<String> tunnel_uuid_keys = informations.keySet();
		Iterator<String> tunnel_uuids = tunnel_uuid_keys.iterator();
		while (tunnel_uuids.hasNext()) {
			String uuid = tunnel_uuids.next();
			VirtualMachineUserApplicationInformation information = informations.get(uuid);
			if (information == null) {
				continue;
			}
			// True as soon as an entry is of one of the asked kinds. For example, a web-only entry
			// matches (false, false, true) but not (true, false, false).
			if (remote_app && information.isSandbox_remote_app()) {
				return true;
			}
			if (rfx_app && information.isSandbox_rfx_app()) {
				return true;
			}
			if (web_app && information.isWeb_app()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hands out the live map itself, so callers' changes alter this object's state directly.
	 */
	public Map<String, VirtualMachineUserApplicationInformation> getUserApplicationInformations() {
		return informations;
	}

	/**
	 * Counts distinct open kinds, at most four. For example, two open CRD desktop entries plus one
	 * open rfx entry give 2, and a closed entry adds nothing.
	 */
	public int getApplicationSessions() {
		if (null == informations || informations.isEmpty()) {
			return 0;
		}
		int sessions = 0;

		Set<String> uuid_keys = informations.keySet();
		if (!uuid_keys.isEmpty()) {
			Iterator<String> uuids = uuid_keys.iterator();
			// Each key names one kind seen among open entries. Only true is ever stored, so the
			// later loop counts the keys.
			Map<String,Boolean> typeSessions = new HashMap<String, Boolean>();
			while (uuids.hasNext()) {
				String uuid = uuids.next();
				VirtualMachineUserApplicationInformation information = informations.get(uuid);
				if (information.isClosed()) {
					continue;
				} else {
					// Web is tested before the sandbox kinds, so an entry flagged both web and
					// remote counts only as a CRD kind. An entry with none of the three flags adds
					// no key.
					if (information.isWeb_app() && information.isDesktop_app()) {
						// when type is crd desktop
						typeSessions.put("CRD-DESKTOP", true);
					} else if (information.isWeb_app() && !information.isDesktop_app()) {
						// when type is crd application
						typeSessions.put("CRD-APPLiCATION", true);
					} else if (information.isSandbox_remote_app()) {
						// when type is remote sandbox
						typeSessions.put("SANDBOX-REMOTE", true);
					} else if (information.isSandbox_rfx_app()) {
						// when type is rfx sandbox
						typeSessions.put("SANDBOX-RFX", true);
					}
				}
			}
			Set<String> types = typeSessions.keySet();
			for (String type : types) {
				// Always true for every key present, since nothing stores false.
				if(typeSessions.get(type)) {
					// session is active
					sessions+=1;
				}
			}
		}
		return sessions;
	}

	/**
	 * Counts all stored entries, closed ones included, unlike getApplicationSessions.
	 */
	public int getApplications() {
		return informations.size();
	}

	/**
	 * Returns this so calls can be chained. The logging reads the entry's fields, so a null entry
	 * fails before anything is stored.
	 */
	public VirtualMachineUserApplications addInformation(
			VirtualMachineUserApplicationInformation information) {
		logger.debug("add information:{}@{},#@:'{}_{}'", information.getHostname(),
				information.getUsername(), information.getConnectionIdentifier(), information.getApplicationName());
		// A null or empty tunnel UUID is filled from the tunnel's UUID when a tunnel is attached.
		// Otherwise the entry is keyed by whatever blank value it holds.
		if (information.getTunnel_uuid() == null || information.getTunnel_uuid().equals("")) {
			if (information.getTunnel() != null) {
				information.setTunnel_uuid(information.getTunnel().getUUID().toString());
			}
		}
		// Put replaces any entry already stored under the same UUID.
		informations.put(information.getTunnel_uuid(), information);

		return this;
	}

	/**
	 * Looks up by tunnel UUID first, then falls back to the first entry with the same connection
	 * identifier, and removes what it found. When neither matches, the map is left unchanged.
	 */
	public VirtualMachineUserApplications removeInformation(
			VirtualMachineUserApplicationInformation information) {
		VirtualMachineUserApplicationInformation storedInformation = null;
		logger.debug("remove information:{}@{},#@:'{}_{}'", information.getHostname(),
				information.getUsername(), information.getConnectionIdentifier(), information.getApplicationName());
		// containsKey guards the get, so an unknown UUID leaves storedInformation null and
		// triggers the fallback.
		if (informations.containsKey(information.getTunnel_uuid())) {
			storedInformation = informations.get(information.getTunnel_uuid());
		}
		// The fallback calls a method on each stored value, so every stored value is expected to
		// be non-null here.
		if (storedInformation == null) {
			Set<String> uuid_keys = informations.keySet();
			if (!uuid_keys.isEmpty()) {
				Iterator<String> uuids = uuid_keys.iterator();
				// fall back to matching by connection identifier
				while (uuids.hasNext()) {
					String uuid = uuids.next();
					if (informations.get(uuid).getConnectionIdentifier()
							.equals(information.getConnectionIdentifier())) {
						storedInformation = informations.get(uuid);
						break;
					}
				}
			}
		}

		if (storedInformation != null) {
			// Removal uses the stored entry's UUID rather than the probe's, which matters when the
			// match came from the identifier fallback.
			informations.remove(storedInformation.getTunnel_uuid());
		}

		return this;
	}

	/**
	 * Same two-step lookup as removeInformation, but the entry stays in the map and is only
	 * flagged closed, so getApplicationSessions stops counting it while size-based and has-run
	 * queries still see it.
	 */
	public VirtualMachineUserApplications closeApp(
			VirtualMachineUserApplicationInformation information) {
		logger.debug("close information:{}@{},#@:'{}_{}'", information.getHostname(),
				information.getUsername(), information.getConnectionIdentifier(), information.getApplicationName());
		VirtualMachineUserApplicationInformation storedInformation = null;
		if (informations.containsKey(information.getTunnel_uuid())) {
			storedInformation = informations.get(information.getTunnel_uuid());
		}
		if (storedInformation == null) {
			Set<String> uuid_keys = informations.keySet();
			if (!uuid_keys.isEmpty()) {
				Iterator<String> uuids = uuid_keys.iterator();
				// fall back to matching by connection identifier
				while (uuids.hasNext()) {
					String uuid = uuids.next();
					if (informations.get(uuid).getConnectionIdentifier()
							.equals(information.getConnectionIdentifier())) {
						storedInformation = informations.get(uuid);
						break;
					}
				}
			}
		}

		if (storedInformation != null) {
			// The flag is set on the stored object, so it also shows through any other reference
			// to that entry.
			storedInformation.setClosed(true);
			informations.put(storedInformation.getTunnel_uuid(), storedInformation);
		}

		return this;
	}

	/**
	 * Marks every stored entry closed and returns this. An empty map is left as is.
	 */
	public VirtualMachineUserApplications closeApps() {
		Set<String> uuid_keys = informations.keySet();
		if (!uuid_keys.isEmpty()) {
			Iterator<String> uuids = uuid_keys.iterator();
			VirtualMachineUserApplicationInformation information;
			String uuid;
			while (uuids.hasNext()) {
				uuid = uuids.next();
				information = informations.get(uuid);
				information.setClosed(true);
				// Putting again under the entry's own tunnel UUID replaces an existing key without
				// adding one, so the key-set iterator stays valid, as long as that UUID is still
				// the key it was stored under.
				informations.put(information.getTunnel_uuid(), information);
			}
		}
		return this;
	}
}
