/*
 * Backs the sweep window opened from the raid bar. It caps how many sweeps may run, validates a
 * request through claim, and rolls, grants and reports the rewards in buildRewards. Each method
 * reads the saved difficulty at the moment it is called. The remaining level and progress queries
 * return fixed values.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidDifficultyMode;
import com.prirevik.voxelgo.network.messages.RaidDifficultyModeInfo;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

final class RaidSweepCallbacks implements com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource {
    private MountainScreen screen;

    RaidSweepCallbacks(MountainScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final int getTargetProgress() {
        // With the guild raid ticket perk or the VIP FREE_RAIDS benefit, the cap is the remaining
        // chances alone. Otherwise it is the smaller of chances and tickets, so 5 chances and 3
        // tickets allow 3 sweeps.
        if (SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || com.prirevik.voxelgo.game.combat.VipBenefits.isVipUnlocked(this.screen.player, BonusType.FREE_RAIDS)) {
            return com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(this.screen.player, GameModes.getPlayCounterKey(this.screen.mountainType), this.screen.progress);
        }
        // without free raids every sweep also costs a raid ticket
        return (int) Math.min(com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(this.screen.player, GameModes.getPlayCounterKey(this.screen.mountainType), this.screen.progress), SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS));
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final BattleMode getChallengeType() {
        return this.screen.mountainType;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final void claim(int raidCount) throws com.prirevik.voxelgo.ClientErrorException {
        // Any ClientErrorException thrown by validateRaid passes straight to the caller.
        GameModes.validateRaid(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.screen.mountainType, com.prirevik.voxelgo.util.UserPreference.getChallengeDifficulty(this.screen.mountainType), raidCount, this.screen.progress);
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final java.util.Collection<RewardDrop> buildRewards(int raidCount, java.util.List<RaidOutcome> outcomes) {
        ModeDifficulty difficulty = com.prirevik.voxelgo.util.UserPreference.getChallengeDifficulty(this.screen.mountainType);
        RaidDifficultyMode message = new RaidDifficultyMode();
        RaidDifficultyModeInfo modeInfo = new RaidDifficultyModeInfo();
        message.raids.add(modeInfo);
        modeInfo.gameMode = this.screen.mountainType;
        // The message numbers difficulties from one, so ordinal 0 is sent as 1 and ordinal 2 as 3.
        modeInfo.modeDifficulty = difficulty.ordinal() + 1;
        // One reward source serves every sweep, and it is reset after each roll so the next sweep
        // starts again.
        com.prirevik.voxelgo.game.combat.RewardSource<?> source = GameModes.getStats(this.screen.mountainType).createBattle(SupportUtils.game.getUser(), difficulty, this.screen.progress);
        java.util.ArrayList<RewardDrop> rewards = new java.util.ArrayList<>();
        for (int i = 0; i < raidCount; i++) {
            java.util.List<RewardDrop> result = source.getRewards();
            // Each roll is merged into the running total, while the drops of each single sweep
            // stay separate in its outcome.
            com.prirevik.common.ads.AdNetwork.mergeRewards(rewards, result);
            RaidOutcome outcome = new RaidOutcome();
            outcome.loot.addAll(result);
            // Each outcome goes both into the caller's list and into the message. With raidCount 3
            // both gain three entries; with 0 the loop is skipped and the message is sent with
            // none.
            outcomes.add(outcome);
            modeInfo.outcomes.add(outcome);
            source.reset();
        }
        // The same timestamp is written to the message and passed to grantRaidRewards, so both
        // record one time.
        message.raidTime = com.prirevik.voxelgo.util.TimeUtil.serverNow();
        // The method returns this list from GameModes, not the merged raw rolls.
        java.util.List<RewardDrop> grantedRewards = GameModes.grantRaidRewards(this.screen.player, this.screen.mountainType, difficulty, this.screen.progress, raidCount, rewards, message.raidTime);
        this.screen.player.returnSeed(LootSource.DIFFICULTY_MODE_LOOT);
        message.specialEvents.b = this.screen.progress.collectTrackedTimes(message.specialEvents.c);
        SupportUtils.game.getNetwork().send(message);
        this.screen.raidPanel.refresh();
        return grantedRewards;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final void refresh() {
        // This pops to MountainSelectScreen, not to this class.
        this.screen.uiManager.popToScreen(MountainSelectScreen.class);
    }

    /**
     * These level and claim queries return constants: zero for levels and progress, and false for
     * claimable, complete and locked.
     */
    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final int getCurrentLevel() {
        return 0;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final boolean isClaimable() {
        return false;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final int getProgress() {
        return 0;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final boolean isComplete() {
        return false;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final boolean isLocked() {
        return false;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource
    public final int getTotalLevels() {
        return 0;
    }
}
