/*
 * Directory contract for machine software records: listing, single or list lookup by a sample
 * object, single insert through insertConnection, bulk insert from a collection with an int
 * result, and delete.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface IConnectionMachineSoftwareDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getAlls();


	public ObjectType getSoftware(ObjectType evneTecMachineSoftware);


	public List<ObjectType> getSoftwares(ObjectType evneTecMachineSoftware);


	public int insertConnection(ObjectType evneTecMachineSoftware);
	
	int insert(Collection<ObjectType> evneTecMachineSoftwareList);


	public void delete(ObjectType evneTecMachineSoftware);

}
