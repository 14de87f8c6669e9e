package com.prirevik.common.i18n;

import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * A property-based bundle as RuleRegistry hands it out: every key and value is the wrapped
 * bundle's.
 */
final class PropertyBundle extends ResourceBundle {

    private final PropertyResourceBundle bundle;

    PropertyBundle(PropertyResourceBundle bundle, byte flags) {
        this.bundle = bundle;
    }

    @Override
    protected Object handleGetObject(String key) {
        return this.bundle.containsKey(key) ? this.bundle.getObject(key) : null;
    }

    @Override
    public Enumeration<String> getKeys() {
        return this.bundle.getKeys();
    }
}
