package com.fyber.d;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra parameters of one ad request, by name.
 */
public final class ParametersHolder {
    private final Map<String, Object> values = new HashMap<String, Object>();

    /** Sets the parameter; returns this holder. */
    public ParametersHolder a(final String key, final Object value) {
        values.put(key, value);
        return this;
    }

    /** The parameter's value, or null where it was never set. */
    public Object a(final String key) {
        return values.get(key);
    }
}
