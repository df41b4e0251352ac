/*
 * Holds one protocol name, set once by the constructor and only read back; LocalEnvironmentTest
 * expects it to be the file name without its extension.
 */
package com.evnetec.ext.protocols;

/**
 * A proxy protocol of this installation, one per file in <home>/protocols/.
 */
public class ProtocolInfo {

    private String name;

    public ProtocolInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
