/*
 * Handles the server result of a hero ascension. On success it shows the ascended screen for the
 * hero's unit type, then refreshes the owner's stats and ascend section; on failure it does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.dialogs.HeroAscendedScreen;

final class HeroEquipCallback implements GameCallback {
    private HeroDetailTable owner;

    HeroEquipCallback(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object metadata) {
        if (success) {
            SupportUtils.game.getScreenManager().showScreen(new HeroAscendedScreen(owner.hero.getUnitType()));
            this.owner.updateStats(true);
            this.owner.updateAscendSection(this.owner.hero, true);
        }

    }
}
