/*
 * Checks the five permission checkers of InterfaceInformation in both overloads, a name-to-value
 * map and a list of UserFeaturemodules. The checks helpers return the five answers in the order of
 * VALUES, so comparing them with onlyAt(i) states that a value grants exactly one checker. Casting
 * null to Map or List in the tests picks the overload.
 */
package com.evnetec.ext.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evnetec.ext.net.auth.UserFeaturemodules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class ModulePermissionTest {

    static final String MODULE = InterfaceInformation.FEATURE_MODULES_MACHINE;

    static final List<String> VALUES = Arrays.asList("true", "update", "read", "create", "delete");

    /** The map-form checkers, in the order of VALUES. */
    static List<Boolean> checks(Map<String, String> permissions, String module) {
        return Arrays.asList(InterfaceInformation.hadUserModulePermission(permissions, module),
                InterfaceInformation.canUpdateModulePermission(permissions, module),
                InterfaceInformation.canReadModulePermission(permissions, module),
                InterfaceInformation.canCreateModulePermission(permissions, module),
                InterfaceInformation.canDeleteModulePermission(permissions, module));
    }

    /** The list-form checkers, in the order of VALUES. */
    static List<Boolean> checks(List<UserFeaturemodules> permissions, String module) {
        return Arrays.asList(InterfaceInformation.hadUserModulePermission(permissions, module),
                InterfaceInformation.canUpdateModulePermission(permissions, module),
                InterfaceInformation.canReadModulePermission(permissions, module),
                InterfaceInformation.canCreateModulePermission(permissions, module),
                InterfaceInformation.canDeleteModulePermission(permissions, module));
    }

    static List<Boolean> onlyAt(int index) {
        // Starts from five false entries, so onlyAt(1) gives [false, true, false, false, false],
        // meaning only canUpdateModulePermission grants.
        List<Boolean> expected = new ArrayList<>(Collections.nCopies(VALUES.size(), false));
        expected.set(index, true);
        return expected;
    }

    @Test
    public void eachCheckerGrantsOnlyItsExactValue() {
        for (int i = 0; i < VALUES.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put(MODULE, VALUES.get(i));
            UserFeaturemodules module = new UserFeaturemodules();
            module.setName(MODULE);
            module.setValue(VALUES.get(i));
            List<UserFeaturemodules> list = Arrays.asList(module);

            // Each value grants only its own checker: "true" satisfies hadUserModulePermission but
            // not update, read, create or delete, so no value implies another.
            assertEquals(onlyAt(i), checks(map, MODULE), "map form, value " + VALUES.get(i));
            assertEquals(onlyAt(i), checks(list, MODULE), "list form, value " + VALUES.get(i));
            // A permission held for MODULE grants nothing for another module name.
            assertFalse(checks(map, InterfaceInformation.FEATURE_MODULES_DEPARTMENT).contains(true));
            assertFalse(checks(list, InterfaceInformation.FEATURE_MODULES_DEPARTMENT).contains(true));
        }

        Map<String, String> other = new HashMap<>();
        other.put(MODULE, "TRUE");
        // Values compare case-sensitively, so "TRUE" grants nothing.
        assertFalse(checks(other, MODULE).contains(true));
        other.put(MODULE, "true");
        // The module name must match exactly; " " finds no entry.
        assertFalse(checks(other, " ").contains(true));
    }

    @Test
    public void emptyPermissionsGrantNothing() {
        // Null and empty permissions answer false in every checker rather than throwing.
        assertFalse(checks((Map<String, String>) null, MODULE).contains(true));
        assertFalse(checks(new HashMap<String, String>(), MODULE).contains(true));
        assertFalse(checks((List<UserFeaturemodules>) null, MODULE).contains(true));
        assertFalse(checks(new ArrayList<UserFeaturemodules>(), MODULE).contains(true));
    }

}
