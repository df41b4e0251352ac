/*
 * Stores feature modules assigned to users: list all or by username, save a list, remove by
 * username, and update one.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface IUserFeatureModuleDirectory<ObjectType extends Identifiable> extends Directory<ObjectType> {


    public List<ObjectType> getAllUserFeatureModules();

    public List<ObjectType> getUserFeatureModuleByUserIdentifier(String username);

    public void saveUserFeatureModules(List<ObjectType> lists);

    public void removeUserFeatureModules( String username);

    public void updateUserFeatureModules(ObjectType object);

}
