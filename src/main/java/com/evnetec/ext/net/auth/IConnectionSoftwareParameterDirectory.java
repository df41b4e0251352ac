/*
 * Directory contract for software parameter records: list all, or filter by software name, by
 * software and parameter name, or by connection identifier, plus single and bulk insert, update
 * and delete. getSoftwareParameterByParameterObj is the one lookup that takes an
 * EvneTecConnectionSoftware rather than ObjectType.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface IConnectionSoftwareParameterDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {
	
	List<ObjectType> getSoftwareParameters();

	List<ObjectType> getSoftware(String softwareName);

	List<ObjectType> getSoftwareParameters(
			String softwareName, String parameterName);

	public List<ObjectType> getSoftwareParametersByConnectionIdentifier(String connectionIdentifier);

	public ObjectType getSoftwareParameterByParameterObj(EvneTecConnectionSoftware software);



	int insertSoftwareParameter(ObjectType softwareParameter);

	int insert(Collection<ObjectType> softwareParameters);

	void updateSoftwareParameter(ObjectType evneTecConnectionSoftwareParameter);

	void deleteSoftwareParameter(ObjectType evneTecConnectionSoftwareParameter);


}
