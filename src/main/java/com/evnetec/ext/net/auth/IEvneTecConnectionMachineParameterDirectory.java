/*
 * Directory of Identifiable objects that adds no methods of its own.
 */
package com.evnetec.ext.net.auth;

public interface IEvneTecConnectionMachineParameterDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {

}
