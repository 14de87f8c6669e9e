/*
 * Adapts SweepContext onto SweepResultsScreen. Stone checks use the screen's static test, the
 * stone total and shown counter map to the screen's fields, and guild influence is a fixed value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.RewardDrop;

final class SweepResultsContext implements SweepContext {
    private SweepResultsScreen dialog;

    SweepResultsContext(SweepResultsScreen dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean isStoneReward(RewardDrop loot) {
        return SweepResultsScreen.isStoneReward(loot);
    }

    @Override
    public final void advanceCount() {
        this.dialog.shownCount++;
    }

    @Override
    public final int getStoneTotal() {
        return this.dialog.stoneTotal;
    }

    @Override
    public final int getShownCount() {
        return this.dialog.shownCount;
    }

    @Override
    public final int getGuildInfluence() {
        return 12;
    }
}
