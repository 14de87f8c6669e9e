/*
 * Gives each thread its own StringBuilder, created on first get() and reused afterwards.
 */
package com.prirevik.voxelgo.assets;

final class StringBuilderLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new StringBuilder();
    }

}
