package com.prirevik.common.specialevent.rewards;

import java.util.Map;

/** Combines a common value into the values of a map */
abstract class MapCombiner<V> {

    protected final V value;

    /**
     * The value is shared by every key it is combined into, so V should be immutable.
     */
    protected MapCombiner(V value) {
        this.value = value;
    }

    /**
     * Combines the common value with the current value of each given key
     */
    public <K> void combineAll(Map<K, V> map, K[] keys) {
        // Keys are combined in order, and a key listed twice is combined twice.
        for (int i = 0; i < keys.length; i++) {
            combine(map, keys[i]);
        }
    }

    /**
     * Combines the common value with the current value, or stores it if there is none
     */
    public <K> void combine(Map<K, V> map, K key) {
        V currentValue = map.get(key);
        if (currentValue == null) {
            // An absent key takes the common value itself, with no merge against an implied
            // starting value.
            map.put(key, value);
        } else {
            map.put(key, merge(currentValue));
        }
    }

    /**
     * Receives the map's current value and returns the combined value.
     */
    protected abstract V merge(V merge);

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MapCombiner<?> other = (MapCombiner<?>) obj;
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }
}
