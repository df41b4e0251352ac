/*
 * Checks the four fill flags of ConnectionSsoPosition: a box is filled when its position state is
 * null or "0" and not when it is "1". boxes gives all four the same state and returns the flags in
 * username, password, auth code, confirm order.
 */
package com.evnetec.ext.net.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ConnectionSsoPositionTest {

    static List<Boolean> boxes(String state) {
        ConnectionSsoPosition position = new ConnectionSsoPosition();
        position.setUsernamePositionState(state);
        position.setPasswdPositionState(state);
        position.setAuthCodePositionState(state);
        position.setConfirmPositionState(state);
        return Arrays.asList(position.ssoUsername(), position.ssoPassword(), position.ssoAuthCode(),
                position.ssoConfirm());
    }

    @Test
    public void aBoxIsFilledWhenItsStateIsUnsetOrZero() {
        assertEquals(Arrays.asList(true, true, true, true), boxes(null));
        assertEquals(Arrays.asList(true, true, true, true), boxes("0"));
        assertEquals(Arrays.asList(false, false, false, false), boxes("1"));
    }

}
