/*
 * Gives each instance its own random UUID and an open flag that starts true and that close clears
 * for good, since nothing sets it back.
 */
package com.evnetec.common.net;

import java.util.UUID;

/**
 * The caller's tunnel, as a test plays it: open until closed.
 */
public class TestTunnel implements EvneTecTunnel {

    private final UUID uuid = UUID.randomUUID();

    private boolean open = true;

    @Override
    public UUID getUUID() {
        return uuid;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void close() {
        open = false;
    }

}
