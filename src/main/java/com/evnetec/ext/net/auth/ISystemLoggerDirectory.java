/*
 * Queries and purges system log records. Filtering goes through a SystemLoggerParameter, and
 * deletion either removes everything or a collection of identifiers.
 */
package com.evnetec.ext.net.auth;

import java.util.Collection;
import java.util.List;

public interface ISystemLoggerDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public List<ObjectType> selectAllRowsByCondition(SystemLoggerParameter parameter);

	public void removeAll();

	public void removeByIdentifiers(Collection<String> identifiers);

	List<AbstractSystemLogger> selectAll();
}
