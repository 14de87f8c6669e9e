/*
 * Handles the server result of a hero evolution. On success it reports the evolve button press to
 * the tutorial, shows the evolved screen, and refreshes the owner's stats and evolve section; on
 * failure it changes nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.dialogs.HeroEvolvedScreen;

final class UnitEquipCallback implements GameCallback {
    private HeroDetailTable owner;

    UnitEquipCallback(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object metadata) {
        if (success) {
            TutorialEvent.fireButtonPressed(owner.evolveButton);
            SupportUtils.game.getScreenManager().showScreen(new HeroEvolvedScreen(this.owner.hero.getUnitType()));
            this.owner.updateStats(true);
            this.owner.updateEvolveSection(this.owner.hero, true);
        }

    }
}
