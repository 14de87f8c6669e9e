/*
 * First selection step of the chain: once a hero is picked, it closes the hero dialog and opens a
 * gear rank dialog that carries the hero forward.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroPickCallback implements SelectionCallback {

    final DebugHeroPickerListener parent;

    HeroPickCallback(DebugHeroPickerListener debugHeroPickerListener) {
        this.parent = debugHeroPickerListener;
    }

    @Override
    public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum selected) {
        // The cast holds because DebugHeroPickerListener builds the hero dialog over
        // UnitType.class.
        UnitType unitType = (UnitType) selected;
        enumSelectionDialog.hide();
        // AmountPromptCallback keeps this callback as its parent so the last step can reach the
        // shine flag.
        new EnumSelectionDialog<>(GearRank.class, new AlwaysTruePredicate2(this), new AmountPromptCallback(this, unitType)).show();
    }
}
