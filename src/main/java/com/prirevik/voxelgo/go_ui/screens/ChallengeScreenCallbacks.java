/*
 * Drives the raid button bar on a challenge screen. It decides whether the buttons are blocked and
 * which text to show, opens the sweep window or the battle launch screen, and reports the unlock
 * type. Every answer is read live from the screen's challenge, player and tracker and from the
 * difficulty saved in UserPreference, so each refresh of the bar picks up changes made elsewhere.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.RaidSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

final class ChallengeScreenCallbacks implements RaidSource {
	private ChallengesModeScreen screen;
	
	ChallengeScreenCallbacks(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}
	
	@Override
	public boolean hasPendingRequest() {
		// A mode that is locked at the chosen difficulty counts as pending before any attempts are
		// counted.
		if (!this.screen.player.isModeUnlocked(this.screen.challenge, UserPreference.getChallengeDifficulty(this.screen.challenge))) {
			return true;
		}
		final String playCounterKey = GameModes.getPlayCounterKey(this.screen.challenge);
		// Modes without a play counter key are never blocked by daily attempts; otherwise only
		// zero remaining chances blocks.
		return playCounterKey != null && DailyLimits.getRemainingChances(this.screen.player, playCounterKey, this.screen.tracker) == 0;
	}
	
	@Override
	public CharSequence getPendingText() {
		final String playCounterKey = GameModes.getPlayCounterKey(this.screen.challenge);
		// The reset countdown is shown only when attempts are used up; a lock, or a mode without a
		// counter, falls back to the locked text.
		if (playCounterKey == null || DailyLimits.getRemainingChances(this.screen.player, playCounterKey, this.screen.tracker) != 0) {
			return UiResources.lockedText;
		}
		final long n = DailyLimits.getNextResetTime(this.screen.player, false) - TimeUtil.serverNow();
		return UiResources.attemptsResetFormat.format(DisplayStringUtil.durationTextLimited(n, 1));
	}
	
	@Override
	public void onRaidClick() {
		StartRaidWindow.openRaidWindow(new ChallengeSweepCallbacks(this.screen));
	}
	
	@Override
	public void onFightClick() {
		SupportUtils.game.getScreenManager().showScreen(new BattleLaunchScreen(this.screen.challenge, UserPreference.getChallengeDifficulty(this.screen.challenge), this.screen.tracker));
	}
	
	@Override
	public boolean isFightAvailable() {
		return this.screen.player.getCurrency(GameModes.getCooldownKey(this.screen.challenge)) > TimeUtil.serverNow();
	}
	
	@Override
	public CharSequence getFightLabel() {
		return UiResources.fightLabelText;
	}
	
	@Override
	public BonusType getRaidType() {
		return GameModes.getUnlockType(this.screen.challenge, UserPreference.getChallengeDifficulty(this.screen.challenge));
	}
}
