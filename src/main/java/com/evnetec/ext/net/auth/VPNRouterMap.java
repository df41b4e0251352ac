/*
 * Tracks one router together with a map from username to token, and judges capacity by comparing
 * router.getConnections with how many users are held. getNiceRouterResources compares this map
 * with a candidate and returns the less loaded of the two. setRouter must be called first, because
 * canUseRouter and getNiceRouterResources dereference router without a null check.
 */
package com.evnetec.ext.net.auth;

import com.evnetec.common.utils.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VPNRouterMap {

   private VPNRouterServers router;

   private final Logger logger = LoggerFactory.getLogger(VPNRouterMap.class);

   /**
    * One token per username; addUser with a username that is already present overwrites its old
    * token.
    */
   private Map<String,String> users = new HashMap<String, String>();

    public VPNRouterServers getRouter() {
        return router;
    }

    public void setRouter(VPNRouterServers router) {
        this.router = router;
    }

    public Map<String,String> getUsers() {
        return users;
    }

    public void addUser(String username,String authtoken){

        // The entry is stored only when both strings pass Validator.strNotNull; otherwise the call
        // does nothing and reports nothing.
        if(Validator.strNotNull(username) && Validator.strNotNull(authtoken)){
            users.put(username,authtoken);

        }

    }

    public void removeUser(String username){
        users.remove(username);
    }

    public String getUsernameByToken(String auth_token){
        if(! Validator.strNotNull(auth_token))
            return null;
        Set<String> usernames = users.keySet();
        // Scans every entry in turn; if two usernames share a token, whichever HashMap iteration
        // reaches first is returned.
        for(String key : usernames){
            String token = users.get(key);
            if(token.equals(auth_token)){
                return key;
            }
        }
        return null;
    }

    public void removeUserByToken(String auth_token){
        Iterator<String> usernames = users.keySet().iterator();
        while(usernames.hasNext()){
            String key = usernames.next();
            String token = users.get(key);
            if(token.equals(auth_token)){
                // Removing through the iterator lets the key set change during the scan, and it
                // drops every username holding that token, not just the first.
                usernames.remove();
            }
        }
    }
    public boolean canUseRouter(){
        // Example: 5 connections with 4 users gives true; with 5 users it gives false. A router
        // with 0 connections never accepts users.
        if(router.getConnections() > users.size() && router.getConnections() > 0)
            return true;
        else
            return false;
    }

    public boolean hadUser(String username){
        return users.containsKey(username);
    }

    public Integer getActivitys(){
        return users.size();
    }

    public VPNRouterMap getNiceRouterResources(VPNRouterMap candidate){
        if(null == candidate)
            return this;
        else{
            // A candidate with zero capacity is never chosen, which also keeps its usage ratio
            // below from dividing by zero.
            if(candidate.getRouter().getConnections() == 0){
                return this;
            }
        }

        int currentRouterUsers = this.getUsers().size();
        int currentConnections = this.getRouter().getConnections();
        double currentUsePercentage = currentRouterUsers / (double)currentConnections;

        int candidateUsers = candidate.getUsers().size();
        int candidateConnections = candidate.getRouter().getConnections();
        double candidateUsePercentage = candidateUsers / (double)candidateConnections;


        // If this map has fewer users, the candidate wins only on a higher usage ratio here: this
        // 4 of 5 (0.8) against candidate 6 of 20 (0.3) picks the candidate, while 2 of 10 against
        // 3 of 5 keeps this.
        if(currentRouterUsers < candidateUsers){
            if(currentUsePercentage > candidateUsePercentage){
                return candidate;
            }
        }
        else if(currentRouterUsers == candidateUsers){
            // With equal user counts, the router with more connections wins.
            if(currentConnections < candidateConnections){
                return candidate;
            }
        }else {
            // When this map has more users, the candidate wins only if this map's usage ratio is
            // higher; equal ratios fall through and keep this.
            if (currentUsePercentage > candidateUsePercentage) {
                return candidate;
            }
        }

        return this;
    }

}
