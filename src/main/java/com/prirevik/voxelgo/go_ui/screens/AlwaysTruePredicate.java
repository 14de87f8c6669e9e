/*
 * Predicate that lets every candidate through; CrystalButtonListener passes it as the filter of
 * its bonus selection dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;

final class AlwaysTruePredicate implements Predicate {
    private CrystalButtonListener owner;
    AlwaysTruePredicate(CrystalButtonListener ownerBtn) {
        this.owner = ownerBtn;
    }
    @Override
    public final boolean evaluate(Object obj) {
        return true;
    }
}
