/*
 * Checked exception of the library, built from a message alone or together with a wrapped cause.
 */
package com.evnetec.common;

/**
 * EvneTec 扩展库的受检异常
 */
public class EvneTecException extends Exception {

    private static final long serialVersionUID = 1L;

    public EvneTecException(String message) {
        super(message);
    }

    public EvneTecException(String message, Throwable cause) {
        super(message, cause);
    }

}
