/*
 * Predicate that accepts every object; PickerButtonListener hands it to the BonusType selection
 * dialog so that no choice is filtered out.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.utils.Predicate;

final class AcceptAllPredicate implements Predicate {

    private PickerButtonListener picker;

    AcceptAllPredicate(PickerButtonListener picker) {
        this.picker = picker;
    }

    @Override
    public final boolean evaluate(Object object) {
        return true;
    }
}
