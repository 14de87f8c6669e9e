/*
 * Second step of the chain: once a gear rank is picked, it closes the rank dialog and asks for an
 * amount, passing the hero and rank onward.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.UnitType;

final class AmountPromptCallback implements SelectionCallback {

    final HeroPickCallback parent;

    /**
     * Hero picked in the first step, read by AmountConfirmCallback when it applies the amount.
     */
    final UnitType hero;

    AmountPromptCallback(HeroPickCallback heroPickCallback, UnitType unitType) {
        this.parent = heroPickCallback;
        this.hero = unitType;
    }

    @Override
    public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum selected) {
        // The cast holds because HeroPickCallback builds this dialog over GearRank.class.
        GearRank gearRank = (GearRank) selected;
        // The rank dialog is hidden before the amount dialog opens, so only one selection dialog
        // is on screen at a time.
        enumSelectionDialog.hide();
        new NumberInputDialog("Amount", new AmountConfirmCallback(this, gearRank), "Amount?").show();
    }
}
