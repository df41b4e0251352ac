/*
 * Hands the text back unchanged and untrimmed, so it never fails and an absent property stays
 * null.
 */
package com.evnetec.ext.properties;

import com.evnetec.common.EvneTecException;

/**
 * A property whose value is the text itself.
 */
public abstract class StringEvneTecProperty implements EvneTecProperty<String> {

    @Override
    public String parseValue(String value) throws EvneTecException {
        return value;
    }

}
