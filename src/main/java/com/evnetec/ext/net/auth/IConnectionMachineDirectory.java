/*
 * Directory contract for machine records. It adds listing through getAlls and lookups by
 * identifier, hostname, state, connection identifier or a sample machine object, plus
 * insertMachine returning an Integer, updateConnectionDetail and delete. Unlike the inherited
 * Directory methods, none of these declare EvneTecException.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IConnectionMachineDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAlls() ;

	
	public ObjectType getMachineByMachine(ObjectType evneTecConnectionMachine) ;


	public List<ObjectType> getMachinesByMachine(ObjectType evneTecConnectionMachine) ;

	public ObjectType getMachine(String machineIdentifier) ;
	
	public List<ObjectType> getMachinesByState(String state);
	

	public ObjectType getMachineByHostname(String machinehostname);

	
	public List<ObjectType> getMachinesByConnectionIdentifier(String identifier) ;
	
	
	public List<ObjectType> getMachinesByHostname(String machinehostname);

	public Integer insertMachine(ObjectType evneTecConnectionMachine);

	public void updateConnectionDetail(ObjectType evneTecConnectionMachine);

	public void delete(ObjectType evneTecConnectionMachine);

}
