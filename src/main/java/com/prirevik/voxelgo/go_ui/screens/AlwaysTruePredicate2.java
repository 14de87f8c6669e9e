/*
 * Accepts every value, so a selection dialog filtered by it lists all constants of its enum type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;

final class AlwaysTruePredicate2 implements Predicate {

    private HeroPickCallback parent;

    AlwaysTruePredicate2(HeroPickCallback heroPickCallback) {
        this.parent = heroPickCallback;
    }

    @Override
    public final boolean evaluate(Object obj) {
        // HeroPickCallback passes this filter to the gear rank dialog, so every GearRank constant
        // is offered.
        return true;
    }
}
