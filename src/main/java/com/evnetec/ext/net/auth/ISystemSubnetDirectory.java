/*
 * Data access for subnets. insertSubnet takes a concrete Subnet, and deletion works either by
 * object or by id string.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISystemSubnetDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> getSubnets();

	public void insertSubnet(Subnet object);

	public void updateSubnet(ObjectType object);

	public void deleteSubnet(ObjectType object);
	
	public void deleteSubnet(String id);
}
