/*
 * Keeps any object; toString turns a null value into the text null through String.valueOf.
 */
package com.lormetix.adn.values;

/**
 * A style value as the template gives it; its text is what is parsed.
 */
public class RawValue {
    public final Object value;

    public RawValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
