/*
 * Reads and stores user connection permissions as UserConnectionPermissionModel objects rather
 * than the generic ObjectType.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

/**
 * 用户连接权限访问接口
 */
public interface IUserConnectionPermissionDirectory<ObjectType extends Identifiable> extends Directory<ObjectType>{

	public List<UserConnectionPermissionModel> getUserConnectionPermissions();

	public List<UserConnectionPermissionModel> getUserConnectionPermissions(String username);

	/**
	 * Deletes the permissions stored for a username; saveUserConnectionPermissions writes a list
	 * back in one call.
	 */
	public void deleteUserConnectionPermissions(String username);

	public void saveUserConnectionPermissions(List<UserConnectionPermissionModel> object);

	public void updateUserConnectionPermission(UserConnectionPermissionModel object);

}
