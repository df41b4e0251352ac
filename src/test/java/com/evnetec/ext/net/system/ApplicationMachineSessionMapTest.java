/*
 * Checks that the static map of application machines records a user only on the machine host named
 * in addUser, and that a host never added neither takes the user nor gets created. Because the map
 * is static, hosts added here stay for the rest of the JVM.
 */
package com.evnetec.ext.net.system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ApplicationMachineSessionMapTest {

    @Test
    public void usersAreRecordedOnKnownMachinesOnly() {
        ApplicationMachine machine = new ApplicationMachine();
        ApplicationMachineSessionMap.addMachineSession("app1.local", machine);
        assertTrue(ApplicationMachineSessionMap.containsMachine("app1.local"));
        assertFalse(ApplicationMachineSessionMap.containsMachine("app9.local"));

        ApplicationMachineSessionMap.addUser("app1.local",
                new ApplicationMachineUser("alice", "token-a", ApplicationMachineSessionMap.getRemoteAppModel()));
        assertTrue(machine.containsUser("alice"));

        // A second machine added afterwards does not receive alice, so addUser touched only the
        // named host.
        ApplicationMachine other = new ApplicationMachine();
        ApplicationMachineSessionMap.addMachineSession("app2.local", other);
        assertFalse(other.containsUser("alice"));

        ApplicationMachineSessionMap.addUser("app9.local",
                new ApplicationMachineUser("bob", "token-b", ApplicationMachineSessionMap.getH5SingleAppModel()));
        assertFalse(machine.containsUser("bob"));
        assertFalse(ApplicationMachineSessionMap.containsMachine("app9.local"));
    }

}
