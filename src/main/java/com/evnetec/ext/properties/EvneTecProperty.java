package com.evnetec.ext.properties;

import com.evnetec.common.EvneTecException;

/**
 * A typed installation property, looked up in evnetec.properties by its name.
 *
 * @param <Type> The type of the parsed value.
 */
public interface EvneTecProperty<Type> {

    /**
     * Returns the key of this property in evnetec.properties.
     *
     * @return The key of this property.
     */
    public String getName();

    /**
     * Parses the text read for this property.
     *
     * @param value The text read, or null when the property is absent.
     * @return The parsed value, or null when value is null.
     * @throws EvneTecException If the text is not a valid value of this type.
     */
    public Type parseValue(String value) throws EvneTecException;

}
