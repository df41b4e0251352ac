/*
 * Directory contract for connection software entries. It covers listing, lookups by identifier,
 * name, machine identifier or a sample software object, insertConnectionSoftware returning an int,
 * and update and delete by object.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IConnectionSoftwareDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getConnectionSoftwares();


	public List<ObjectType> getConnectionSoftwaresByMachineIdentifier(String machineIdentifier);


	public ObjectType getConnectionSoftware(String identifier) ;
	

	public ObjectType getConnectionSoftwareByName(String softwareName);


	public ObjectType getConnectionSoftwareBySoftwareObj(ObjectType software);


	int insertConnectionSoftware(ObjectType software);
	
	
	public void updateConnectionSoftware(ObjectType software);

	public void deleteConnectionSoftware(ObjectType software);

}
