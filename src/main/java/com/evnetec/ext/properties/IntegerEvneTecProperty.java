/*
 * Parses the trimmed text with Integer.valueOf, so " 4822 " gives 4822, while "twenty-two" or a
 * number beyond int range throws an exception that names the property and keeps the cause; null
 * stays null.
 */
package com.evnetec.ext.properties;

import com.evnetec.common.EvneTecException;

/**
 * A property whose value is an integer.
 */
public abstract class IntegerEvneTecProperty implements EvneTecProperty<Integer> {

    @Override
    public Integer parseValue(String value) throws EvneTecException {
        if (value == null)
            return null;
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new EvneTecException("Property \"" + getName() + "\" must be an integer.", e);
        }
    }

}
