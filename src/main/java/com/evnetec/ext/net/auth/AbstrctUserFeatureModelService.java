/*
 * Abstract contract for UserFeaturemodules entries: list them all or per user identifier, save a
 * list, remove per user, and update one.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public abstract class AbstrctUserFeatureModelService {
    public abstract List<UserFeaturemodules> getAllUserFeatureModules();

    public abstract List<UserFeaturemodules> getUserFeatureModuleByUserIdentifier(String userId);

    public abstract void saveUserFeatureModules(List<UserFeaturemodules> userFeaturemodules);

    public abstract void removeUserFeatureModules(String userId);

    public abstract void updateUserFeatureModules(UserFeaturemodules userFeaturemodules);
}
