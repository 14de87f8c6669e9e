/*
 * On success, shows the reveal screen for the hero's unit type, tells the parent screen that unit
 * was removed, then reloads the owner's hero record from the user by that same type; on failure it
 * does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;

final class UnitChangeCallback implements GameCallback {
    private HeroDetailTable owner;

    UnitChangeCallback(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object metadata) {
        if (success) {
            SupportUtils.game.getScreenManager().showScreen(new HeroRevealScreen(owner.hero.getUnitType(), ""));
            this.owner.parentScreen.onUnitRemoved(this.owner.hero.getUnitType());
            this.owner.hero = SupportUtils.game.getUser().getUnitData(this.owner.hero.getUnitType());
        }

    }
}
