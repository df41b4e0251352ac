package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;

import java.util.Collection;
import java.util.Set;

/**
 * A directory of objects. This could be a simple in-memory directory, or
 * support more advanced features such as indexing or remote access.
 * 
 * @param <ObjectType>
 *            The type of object stored within the directory.
 */
public interface Directory<ObjectType extends Identifiable> {

	/**
	 * Returns the connection parameter corresponding to the
	 * currently-authenticated user with the given identifier, if such a
	 * connection exists and the current user has permission to access it. If no
	 * such connection exists, or the current user does not have permission to
	 * access that connection, null is returned.
	 * 
	 * @param identifier
	 *            The identifier of the connection parameter to retrieve.
	 * @return The specified connection parameter, if such a connection exists
	 *         and the current user has permission to access it, or null if no
	 *         such connection exists or access is prohibited.
	 * @throws EvneTecException
	 */
	Collection<GeneralParameterModel> getConnectionParameters(
			String identifier) throws EvneTecException;

	/**
	 * Returns the object corresponding to the currently-authenticated user with
	 * the given identifier, if such an object exists and the current user has
	 * permission to access it. If no such object exists, or the current user
	 * does not have permission to access that object, null is returned.
	 * 
	 * @param identifier
	 *            The identifier of the object to retrieve.
	 * @return The specified object, if such an object exists and the current
	 *         user has permission to access it, or null if no such object
	 *         exists or access is prohibited.
	 * @throws EvneTecException
	 */
	ObjectType get(String identifier) throws EvneTecException;

	/**
	 * Returns all objects corresponding to the given identifiers after
	 * filtering those with identifiers not accessible to the current user.
	 * 
	 * @param identifiers
	 *            A list of identifiers of objects to be retrieved.
	 * @return A collection of the user accessible objects.
	 * @throws EvneTecException
	 */
	Collection<ObjectType> getAll(Collection<String> identifiers)
			throws EvneTecException;

	/**
	 * Retrieves all objects accessible to the currently-authenticated user,
	 * represented by their corresponding identifiers.
	 * 
	 * @return A Set containing the identifiers of all objects visible to the
	 *         currently-authenticated user.
	 * @throws EvneTecException
	 */
	Set<String> getIdentifiers() throws EvneTecException;
	
	/**
	 * Adds a new object to this directory.
	 * 
	 * @param object
	 *            The object to add.
	 * @throws EvneTecException
	 *             If a new object cannot be added.
	 */
	void add(ObjectType object) throws EvneTecException;
		
	/**
	 * Updates the given object within this directory.
	 * 
	 * @param object
	 *            The object to update.
	 * @throws EvneTecException
	 *             If the object cannot be updated.
	 */
	void update(ObjectType object) throws EvneTecException;
	
	/**
	 * Removes the object having the given identifier from this directory.
	 * 
	 * @param identifier
	 *            The identifier of the object to delete.
	 * @throws EvneTecException
	 *             If the object cannot be deleted.
	 */
	void remove(String identifier) throws EvneTecException;

}
