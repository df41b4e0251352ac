/*
 * Checks the VPN router bookkeeping in InterfaceInformation: routers are registered with their
 * user maps, a user is steered to the least loaded router that still has room and is then kept
 * there, and users leave by name or by token. The router helper builds a map whose capacity is
 * connections and which already holds users numbered 0 to users-1. Router maps are static, so
 * clear empties them after each test.
 */
package com.evnetec.ext.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetec.ext.net.auth.VPNRouterMap;
import com.evnetec.ext.net.auth.VPNRouterServers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class VPNRouterTest {

    static VPNRouterMap router(String identifier, int connections, int users) {
        VPNRouterServers server = new VPNRouterServers();
        server.setIdentifier(identifier);
        server.setConnections(connections);
        VPNRouterMap map = new VPNRouterMap();
        map.setRouter(server);
        for (int i = 0; i < users; i++)
            map.addUser(identifier + "-user" + i, identifier + "-token" + i);
        return map;
    }

    @AfterEach
    public void clear() {
        InterfaceInformation.clearRouterMaps();
    }

    @Test
    public void usersGetTheLessLoadedUsableRouterAndKeepIt() {
        // With no routers registered the result is an object with a null identifier, not null
        // itself.
        assertNull(InterfaceInformation.getNiceRouter("alice", "t-a").getIdentifier());

        InterfaceInformation.updateRouterMaps(router("r1", 10, 3));
        InterfaceInformation.updateRouterMaps(router("r2", 10, 1));
        InterfaceInformation.updateRouterMaps(router("full", 2, 2));
        // r1 is at 3/10, r2 at 1/10, and full at 2/2 has no room, so r2 is picked.
        assertEquals("r2", InterfaceInformation.getNiceRouter("alice", "t-a").getIdentifier());

        // Assigning alice to r1 raises its users from 3 to 4, and her later lookups return r1 even
        // though r2 is less loaded.
        InterfaceInformation.updateRouterMaps("alice", "r1", "t-a");
        assertEquals(4, InterfaceInformation.getVPNServiceActivitys("r1").intValue());
        assertEquals("r1", InterfaceInformation.getNiceRouter("alice", "t-a").getIdentifier());

        InterfaceInformation.removeUserRouter("alice");
        assertEquals(3, InterfaceInformation.getVPNServiceActivitys("r1").intValue());
        assertEquals("r2", InterfaceInformation.getNiceRouter("alice", "t-a").getIdentifier());

        // Adding by name ignores capacity: full goes from 2 users to 3.
        InterfaceInformation.updateRouterMaps("bob", "full", "t-b");
        assertEquals(3, InterfaceInformation.getVPNServiceActivitys("full").intValue());
        InterfaceInformation.removeUserRouterByToken("t-b");
        // The unknown token changes nothing, so full drops only once, to 2.
        InterfaceInformation.removeUserRouterByToken("no-such-token");
        assertEquals(2, InterfaceInformation.getVPNServiceActivitys("full").intValue());
        assertEquals(0, InterfaceInformation.getVPNServiceActivitys("r9").intValue());
        // Unknown router names and null both count as 0 users.
        assertEquals(0, InterfaceInformation.getVPNServiceActivitys(null).intValue());

        InterfaceInformation.clearRouterMaps();
        assertTrue(InterfaceInformation.vpnRouterMaps.isEmpty());
        assertEquals(0, InterfaceInformation.getVPNServiceActivitys("r1").intValue());
    }

    @Test
    public void routerMapKeepsUsersByNameAndToken() {
        VPNRouterMap map = router("r1", 2, 0);
        // A user with an empty token or a null name is not counted.
        map.addUser("alice", "");
        map.addUser(null, "t-x");
        assertEquals(0, map.getActivitys().intValue());

        map.addUser("alice", "t-a");
        assertEquals("alice", map.getUsernameByToken("t-a"));
        assertNull(map.getUsernameByToken("t-b"));
        // With capacity 2 the router is usable at 1 user and not at 2, so it needs fewer users
        // than connections; a capacity of 0 is never usable.
        assertTrue(map.canUseRouter());
        map.addUser("bob", "t-b");
        assertFalse(map.canUseRouter());

        // Removing by token removes the user's name as well.
        map.removeUserByToken("t-a");
        assertFalse(map.hadUser("alice"));
        assertTrue(map.hadUser("bob"));
        assertFalse(router("zero", 0, 0).canUseRouter());
    }

    @Test
    public void niceRouterResourcesWeighsUsersAndCapacity() {
        VPNRouterMap current = router("current", 10, 3);
        // A null or zero-capacity candidate never replaces the current router.
        assertSame(current, current.getNiceRouterResources(null));
        assertSame(current, current.getNiceRouterResources(router("zero", 0, 0)));

        // fewer users here: the other wins only with a lower use percentage
        VPNRouterMap moreUsersLowerUse = router("other", 20, 5);
        // other is at 5/20 = 25% against current at 3/10 = 30%, so it wins; at 5/10 = 50% it
        // loses.
        assertSame(moreUsersLowerUse, current.getNiceRouterResources(moreUsersLowerUse));
        assertSame(current, current.getNiceRouterResources(router("other", 10, 5)));

        // as many users: the larger capacity wins
        VPNRouterMap larger = router("other", 12, 3);
        // With 3 users on each, capacity 12 beats 10, while 8 loses.
        assertSame(larger, current.getNiceRouterResources(larger));
        assertSame(current, current.getNiceRouterResources(router("other", 8, 3)));

        // more users here: the lower use percentage wins
        VPNRouterMap lessUsed = router("other", 10, 1);
        // other at 1/10 = 10% beats 30%; at 1/2 = 50% it loses.
        assertSame(lessUsed, current.getNiceRouterResources(lessUsed));
        assertSame(current, current.getNiceRouterResources(router("other", 2, 1)));
    }

}
