/*
 * Turns the property text into a Boolean by trimming it and matching exactly, so " true " gives
 * true, while "TRUE" or "yes" throws an exception naming the property; null stays null.
 */
package com.evnetec.ext.properties;

import com.evnetec.common.EvneTecException;

/**
 * A property whose value is "true" or "false".
 */
public abstract class BooleanEvneTecProperty implements EvneTecProperty<Boolean> {

    @Override
    public Boolean parseValue(String value) throws EvneTecException {
        if (value == null)
            return null;
        if (value.trim().equals("true"))
            return true;
        if (value.trim().equals("false"))
            return false;
        throw new EvneTecException("Property \"" + getName() + "\" must be \"true\" or \"false\".");
    }

}
