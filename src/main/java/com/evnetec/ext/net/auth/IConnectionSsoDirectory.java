/*
 * Directory contract for SSO records addressed by Integer application ID: lookup, listing, insert,
 * full update, a separate user-state update, and delete by application ID.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IConnectionSsoDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public ObjectType selectSSOByApplicationId(Integer applicationId);
	
	public List<ObjectType> selectSSOMap();


	public void deleteSSOByApplicationId(Integer applicationId);
		
	int insertSSO(ObjectType evneTecConnectionSSO);


	public void updateSSO(ObjectType evneTecConnectionSSO);
	
	void updateSSOUserstate(ObjectType evneTecConnectionSSO);

}
