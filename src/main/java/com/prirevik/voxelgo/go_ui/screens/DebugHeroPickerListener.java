package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * First step of a three-step chain: pick a hero, then a gear rank, then an amount, and finally
 * call addPolish (or addShine, for the Add Shine button).
 */
final class DebugHeroPickerListener extends VisibleClickListener {

    private DebugScreen screen;

    /**
     * The filter reads this field to offer only heroes the player owns.
     */
    final PlayerData playerData;

    /**
     * Whether the amount goes to the star's shine rather than its polish.
     */
    final boolean shine;

    @Override
    public final void onClick(InputEvent inputEvent) {
        new EnumSelectionDialog<>(UnitType.class, new HeroEnumFilter(this), new HeroPickCallback(this)).show();
    }

    DebugHeroPickerListener(DebugScreen debugScreen, PlayerData playerData) {
        this(debugScreen, playerData, false);
    }

    DebugHeroPickerListener(DebugScreen debugScreen, PlayerData playerData, boolean shine) {
        this.screen = debugScreen;
        this.playerData = playerData;
        this.shine = shine;
    }
}
