/*
 * An empty class with no fields, methods or declared supertype.
 */
package com.evnetec.ext.net.auth;

public class NewConnectionPermissionModel {

}
