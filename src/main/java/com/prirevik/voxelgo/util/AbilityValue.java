/*
 * Names the numeric settings an ability can carry, such as duration or cooldown.
 */
package com.prirevik.voxelgo.util;

enum AbilityValue {
    x, y, z, w, duration, lvl, cooldown, interval
}
