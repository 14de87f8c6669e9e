/*
 * A single-method contract for objects that report a name.
 */
package com.prirevik.voxelgo.render;

public interface Named {
    String getName();
}
