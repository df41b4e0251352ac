/*
 * Manages SSOConnectionField records. One can be fetched by connection identifier, or all can be
 * listed. Records can be added and updated, and removed either by their own identifier or by
 * connection identifier.
 */
package com.evnetec.ext.net.auth;

import java.util.List;

public interface ISSOConnectionFieldDirectory<ObjectType extends Identifiable> extends Directory<ObjectType>  {
    /**
     * Returns a single record rather than a list for a connection identifier.
     */
    public SSOConnectionField getSSOConnectionField(String connectionIdentifier);

    public List<SSOConnectionField> getSSOConnectionFields();

    public void addSSOConnectionField(SSOConnectionField ssoConnectionField);

    public void remoteSSOConnectionFieldByIdentifier(String identifier);

    public void remoteSSOConnectionFieldByConnectionIdentifier(String connectionIdentifier);

    public void updateSSOConnectionField(SSOConnectionField ssoConnectionField);
}
