/*
 * Backs the sweep window for the challenge shown on a ChallengesModeScreen. getTargetProgress caps
 * how many sweeps can run, and claim checks a request. buildRewards then rolls each sweep's loot,
 * grants the merged total, sends a raid report to the server and refreshes the screen's button
 * bar. Every step reads the difficulty saved in UserPreference and the screen's tracker, and
 * buildRewards also needs buildUi to have set the screen's actionButton.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidDifficultyMode;
import com.prirevik.voxelgo.network.messages.RaidDifficultyModeInfo;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ChallengeSweepCallbacks implements ChallengeSource {
	private ChallengesModeScreen screen;
	
	ChallengeSweepCallbacks(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}
	
	@Override
	public int getTargetProgress() {
		// With the guild raid-ticket perk or the FREE_RAIDS VIP benefit, tickets are not counted,
		// and only the remaining daily chances limit the sweep.
		if (SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || VipBenefits.isVipUnlocked(this.screen.player, BonusType.FREE_RAIDS)) {
			return DailyLimits.getRemainingChances(this.screen.player, GameModes.getPlayCounterKey(this.screen.challenge), this.screen.tracker);
		}
		// Otherwise the smaller of chances and tickets wins: 5 chances with 2 tickets allows 2
		// sweeps.
		return (int)Math.min(DailyLimits.getRemainingChances(this.screen.player, GameModes.getPlayCounterKey(this.screen.challenge), this.screen.tracker), SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS));
	}
	
	@Override
	public BattleMode getChallengeType() {
		return this.screen.challenge;
	}
	
	@Override
	public void claim(int raidLimit) throws ClientErrorException {
		// Any ClientErrorException from validateRaid propagates to the caller unchanged.
		GameModes.validateRaid(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.screen.challenge, UserPreference.getChallengeDifficulty(this.screen.challenge), raidLimit, this.screen.tracker);
	}
	
	@Override
	public int getCurrentLevel() {
		return 0;
	}
	
	@Override
	public int getTotalLevels() {
		return 0;
	}

	@Override
	public int getProgress() {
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
	public Collection<RewardDrop> buildRewards(final int count, final List<RaidOutcome> list) {
		final ModeDifficulty challengeDifficulty = UserPreference.getChallengeDifficulty(this.screen.challenge);
		final RaidDifficultyMode raidDifficultyMode = new RaidDifficultyMode();
		final RaidDifficultyModeInfo raidDifficultyModeInfo = new RaidDifficultyModeInfo();
		raidDifficultyMode.raids.add(raidDifficultyModeInfo);
		raidDifficultyModeInfo.gameMode = this.screen.challenge;
		// The message carries a 1-based difficulty, so the difficulty with ordinal 0 is sent as 1.
		raidDifficultyModeInfo.modeDifficulty = challengeDifficulty.ordinal() + 1;
		final RewardSource<?> rewardSource = GameModes.getStats(this.screen.challenge).createBattle(SupportUtils.game.getUser(), challengeDifficulty, this.screen.tracker);
		final ArrayList<RewardDrop> list2 = new ArrayList<>();
		// Each pass rolls one sweep. Its drops go into their own RaidOutcome, which goes to both
		// the caller's list and the message, and are merged into list2 for the single grant.
		// reset() is then called before the next roll.
		for (int i = 0; i < count; ++i) {
			final List<RewardDrop> rewards = rewardSource.getRewards();
			AdNetwork.mergeRewards(list2, rewards);
			final RaidOutcome raidOutcome = new RaidOutcome();
			raidOutcome.loot.addAll(rewards);
			list.add(raidOutcome);
			raidDifficultyModeInfo.outcomes.add(raidOutcome);
			rewardSource.reset();
		}
		// One timestamp is taken for both the grant and the message, so they record the same raid
		// time.
		raidDifficultyMode.raidTime = TimeUtil.serverNow();
		final List<RewardDrop> grantRaidRewards = GameModes.grantRaidRewards(this.screen.player, this.screen.challenge, challengeDifficulty, this.screen.tracker, count, list2, raidDifficultyMode.raidTime);
		// Advances difficulty-mode loot once after the grant.
		this.screen.player.returnSeed(LootSource.DIFFICULTY_MODE_LOOT);
		raidDifficultyMode.specialEvents.b = this.screen.tracker.collectTrackedTimes(raidDifficultyMode.specialEvents.c);
		SupportUtils.game.getNetwork().send(raidDifficultyMode);
		// Refreshed after the grant, so the bar is redrawn from the post-grant state.
		this.screen.actionButton.refresh();
		return grantRaidRewards;
	}
	
	@Override
	public void refresh() {
		// Pops back to ChallengesScreen rather than to this mode screen.
		this.screen.uiManager.popToScreen(ChallengesScreen.class);
	}
}
