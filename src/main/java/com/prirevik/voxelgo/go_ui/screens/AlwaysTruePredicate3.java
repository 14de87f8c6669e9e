/*
 * A libGDX Predicate whose evaluate returns true for every value, null included.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;

final  class AlwaysTruePredicate3 implements Predicate {
    public final boolean evaluate(Object value) {
        return true;
    }
}
