/*
 * Abstract contract for EvneTecUserModel records: lookup by username, batch insert, a full listing
 * and a listing of identifiers alone.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecUserService {

    public abstract EvneTecUserModel getUserByUsername(String username);

    public abstract int insertUsers(List<EvneTecUserModel> users);

    public abstract List<String> selectIdentifiers();

    public abstract List<EvneTecUserModel> selectAllUsers();
}
