/*
 * Carries a crypt raid result from the server into a one-raid sweep dialog. CryptStartListener
 * builds it with two precomputed reward values and passes it to ServerRequests.raidCrypt. On
 * success it opens RaidSweepDialog and acts as that dialog's reward source and close callback, and
 * closing the dialog consumes the back key on the team screen. Beyond the mode and the reward
 * outcome, its ChallengeSource answers are fixed zeros and falses with no-op actions.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource;
import com.prirevik.voxelgo.go_ui.dialogs.RaidSweepDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CryptRewardCallback implements GameCallback, DialogCallback, ChallengeSource {
    
    final CryptStartListener parent;
    final int goldReward;
    final int xpReward;
    
    CryptRewardCallback(final CryptStartListener parent, final int goldReward, final int xpReward) {
        this.parent = parent;
        this.goldReward = goldReward;
        this.xpReward = xpReward;
    }

    @Override
    public void onResult(final boolean success, final Object cbM) {
        if (success) {
            // A failed request opens nothing.
            new RaidSweepDialog(1, this).setCloseCallback(this).show();
        }
    }

    @Override
    public void onComplete() {
        this.parent.screen.consumeBackKey();
    }

    @Override
    public BattleMode getChallengeType() {
        return BattleMode.CRYPT;
    }

    @Override
    public Collection<RewardDrop> buildRewards(final int numRaids, final List<RaidOutcome> outcomes) {
        // The rewards travel in one RaidOutcome appended to the caller's list; the returned drop
        // collection is always empty and numRaids is not read.
        final RaidOutcome outcome = new RaidOutcome();
        outcome.expEarned = this.goldReward;
        outcome.goldEarned = this.xpReward;
        outcomes.add(outcome);
        return Collections.emptyList();
    }

    @Override
    public void claim(final int index) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getTargetProgress() {
        return 0;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isClaimable() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getCurrentLevel() {
        return 0;
    }

    @Override
    public int getTotalLevels() {
        return 0;
    }
}
