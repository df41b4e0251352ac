/*
 * Data access for per-user auto-open connections. Apart from remove by identifier, its methods use
 * UserAutoOpenConnection rather than the generic ObjectType.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserAutoOpenConnectionDirectory<ObjectType extends Identifiable>
extends Directory<ObjectType> {

	public List<UserAutoOpenConnection> getAll();

	public List<UserAutoOpenConnection> getUserConnectionsByUsername(String name);

	void remove(String identifier);

	Integer insert(UserAutoOpenConnection object);

	/**
	 * Bulk insert that returns an Integer, as the single insert does.
	 */
	Integer insertObjects(List<UserAutoOpenConnection> objects);

	void update(UserAutoOpenConnection object);
}
