/*
 * Tween callback, run 0.5 s after a row is revealed, that opens the hero reveal screen for some
 * hero drops; non-hero drops do nothing. Opening that screen is what ends OpenChestScreen's pause,
 * because its show resumes the reveals.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ChestItemAwardCallback implements aurelienribon.tweenengine.TweenCallback {
    private OpenChestScreen screen;
    private RewardDrop rewardDrop;

    ChestItemAwardCallback(OpenChestScreen screen, RewardDrop rewardDrop) {
        this.screen = screen;
        this.rewardDrop = rewardDrop;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        if (this.rewardDrop.wasHeroDrop) {
            UnitType unitType = ItemStats.getUnitForItem(this.rewardDrop.itemType);
            int stars;
            // A hero drop found in the chest result counts as zero stars, so it is always
            // revealed. Otherwise the unit's star cap decides, and only a cap of 0 shows the
            // screen. Example: a drop not in the result whose unit has cap 3 gives stars 3, so
            // nothing opens.
            if (this.screen.chestResult.contains(this.rewardDrop)) {
                stars = 0;
            } else {
                stars = UnitStats.getStarCap(unitType);
            }
            if (stars == 0) {
                SupportUtils.game.getScreenManager().showScreen(new HeroRevealScreen(unitType, null, false));
            }
        }

    }
}
