/*
 * Holds a key and a value. Equality and hash code use only the key, so entries with equal keys but
 * different values count as equal, and a null key throws.
 */
package com.prirevik.voxelgo.game.data.quests;

public final class KeyValue {

    public final String key;

    public final Object value;

    public KeyValue( final String key, final Object value ) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final boolean equals( final Object obj ) {
        if (obj instanceof KeyValue) {
            return this.key.equals(((KeyValue)obj).key);
        } else {
            return false;
        }
    }

}
