/*
 * Directory that also reports the current connection's user as a plain Object.
 */
package com.evnetec.ext.net.auth;

public interface IConnectionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

	public Object getCurrentConnectionUser();

}
