/*
 * Reacts to a hero picked in the well window's chooser. It stores the hero on the owner, shows it
 * in the portrait and refreshes the top screen's HUD. It then rebuilds the window in available
 * mode so the drink button reflects the new hero.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class HeroSelectHandler implements UnitSlotFilter {
    private WellWindow owner;

    HeroSelectHandler(WellWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matches(HeroPortrait portrait, UnitData hero, int index, boolean accepted) {
        this.owner.selectedHero = hero;
        this.owner.heroPicker.setHero(this.owner.selectedHero, BattleMode.DEFAULT, false);
        SupportUtils.game.getScreenManager().getTopScreen().refreshHud();
        this.owner.applyMode(WellMode.AVAILABLE);
        // Returns the incoming flag unchanged, so recording the pick never alters the chooser's
        // own decision.
        return accepted;
    }
}
