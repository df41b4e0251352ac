/*
 * Lists, adds and updates SSOField definitions; getSSOKeyFields returns a separate list whose
 * selection the implementation defines.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISSOFieldDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<SSOField> getSSOFields();

	public List<SSOField> getSSOKeyFields();

	public void addSSOField(SSOField ssoField);

	public void updateSSOField(SSOField ssoField);
	
}
