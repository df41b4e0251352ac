/*
 * Data access for disabled machine records, queried all at once, by id, by state or by hostname,
 * with insert and delete.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface ISystemDisabledMachineDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAlls();

	public ObjectType getMachine(String id);

	public List<ObjectType> getMachinesByState(String state);
	
	public List<ObjectType> getMachinesByHostname(String hostname);
	
	public int insertMachine(ObjectType object);
	
	void delete(ObjectType object);

	/**
	 * Deletes several machines from a collection of identifiers in one call, while delete takes a
	 * single object.
	 */
	public void deleteMachine4Identifiers(Collection<String> identifiers);
	
}
