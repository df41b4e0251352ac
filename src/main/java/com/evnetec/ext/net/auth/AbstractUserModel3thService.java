/*
 * Abstract contract for UserModel3th records keyed by a uid String, covering lookup, username
 * listing, insert, update and delete.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractUserModel3thService {
    public abstract UserModel3th getUserModel3thByUsername(String uid);

    public abstract List<String> getUserModel3thUsernames();

    public abstract int insertUserModelth(UserModel3th userModel3th);

    public abstract void updateUserModelth(UserModel3th userModel3th);

    public abstract void deleteUserModelth(String uid);
}
