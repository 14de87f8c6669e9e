/*
 * Holds one selectable string value with a float weight and a mutable map of string attributes,
 * and formats them as one line of text in which a default weight of 1 is left out.
 */
package com.prirevik.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an individual choice.
 *
 * Choices have a value (the thing being selected), a weight, and a map of attributes.
 */
public final class Choice {
    private String value;
    /**
     * The weight starts at 1.0, and toString treats exactly 1.0 as no weight and prints no suffix
     * for it.
     */
    private float weight = 1.0F;
    private Map<String, String> attributes = new HashMap<String, String>();
    
    public final String getValue() {
        return this.value;
    }
    
    public final void setValue(final String ammo) {
        this.value = ammo;
    }
    
    public final float getWeight() {
        return this.weight;
    }
    
    public final void setWeight(final float amt) {
        this.weight = amt;
    }

    public final String getAttribute(final String key) {
        return this.attributes.get(key);
    }
    
    public final void putAttribute(final String key, final String value) {
        this.attributes.put(key, value);
    }
    
    public final void removeAttribute(final String key) {
        this.attributes.remove(key);
    }
    
    /**
     * Returns the live map rather than a copy, so changes made through it alter this choice.
     */
    public final Map<String, String> getAttributes() {
        return this.attributes;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.value);
        if (weight != 1.0F) {
            b.append("*");
            // For value "x", a weight of 2.0 gives "x*2" and 2.5 gives "x*2.5", while 1.0 gives
            // just "x".
            if (((int) weight) == weight) {
                b.append((int) weight);
            } else {
                b.append(weight);
            }
        }
        // Each attribute adds a {key=value} group in the HashMap's iteration order, which is
        // unspecified.
        for (Map.Entry<String, String> e : this.attributes.entrySet()) {
            b.append("{");
            b.append(e.getKey());
            b.append("=");
            b.append(e.getValue());
            b.append("}");
        }
        return b.toString();
    }
}
