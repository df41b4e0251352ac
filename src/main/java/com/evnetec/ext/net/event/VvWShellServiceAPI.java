/*
 * Decodes a 32-bit int stored least significant byte first. Each byte is masked with 0xFF so that
 * sign extension cannot spill into the higher bits: 01 00 00 00 gives 1, and FF FF FF FF gives -1.
 */
package com.evnetec.ext.net.event;

/**
 * Packet helpers of the shell service that runs on each application machine.
 */
public class VvWShellServiceAPI {

    /**
     * Reads a 4-byte little-endian int, as MachineTunnel.sendMessage writes a packet's length.
     *
     * @param bytes  the buffer
     * @param offset where the 4 bytes start
     * @return the int value
     */
    public static int bytesToInt(byte[] bytes, int offset) {
        // Reads bytes from offset through offset+3, so fewer than four bytes past offset throws
        // ArrayIndexOutOfBoundsException.
        return (bytes[offset] & 0xFF)
                | (bytes[offset + 1] & 0xFF) << 8
                | (bytes[offset + 2] & 0xFF) << 16
                | (bytes[offset + 3] & 0xFF) << 24;
    }

}
