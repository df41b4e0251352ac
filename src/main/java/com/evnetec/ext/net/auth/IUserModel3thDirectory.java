/*
 * Data access for UserModel3th records keyed by username: fetch one, list all usernames, insert,
 * update and delete.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserModel3thDirectory<ObjectType extends Identifiable> extends Directory<ObjectType>{

    ObjectType getUserModel3thByUsername(String username);

    List<String> getUserModel3thUsernames();

    int insertUserModelth(ObjectType object);

    void updateUserModelth(ObjectType object);

    void deleteUserModelth(String username);
}
