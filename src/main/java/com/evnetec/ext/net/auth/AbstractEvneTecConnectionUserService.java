/*
 * Abstract contract for EvneTecConnectionUser records: a full listing, lookup by identifier or by
 * sample object, and single-record insert, update and delete, all implemented by subclasses.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstractEvneTecConnectionUserService {
    public abstract List<EvneTecConnectionUser> getAlls();

    public abstract EvneTecConnectionUser getConnectionUser(String identifier);

    public abstract EvneTecConnectionUser getConnectionUserByObj(EvneTecConnectionUser evneTecConnectionUser);

    public abstract int insertConnectionUser(EvneTecConnectionUser evneTecConnectionUser);

    public abstract void updateConnectionUser(EvneTecConnectionUser evneTecConnectionUser);

    public abstract void deleteConnectionUser(EvneTecConnectionUser evneTecConnectionUser);
}
