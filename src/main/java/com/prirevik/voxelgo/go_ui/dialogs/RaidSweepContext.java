/*
 * Adapts SweepContext onto RaidSweepDialog. Stone checks go to the dialog's static test, the stone
 * total and shown counter are read from and written to the dialog's fields, and guild influence is
 * derived from the raid's progress.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class RaidSweepContext implements SweepContext {
    private RaidSweepDialog dialog;
    private ChallengeSource raidInfo;

    RaidSweepContext(RaidSweepDialog dialog, ChallengeSource raidInfo) {
        this.dialog = dialog;
        this.raidInfo = raidInfo;
    }

    @Override
    public final boolean isStoneReward(RewardDrop loot) {
        return RaidSweepDialog.isStoneReward(loot);
    }

    @Override
    public final void advanceCount() {
        // Writes straight into the dialog's field; showRewards resets it to 0 before each full
        // redraw.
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
        return SupportUtils.getInfluenceGrantable(game.getGuild(), this.raidInfo.getProgress());
    }
}
