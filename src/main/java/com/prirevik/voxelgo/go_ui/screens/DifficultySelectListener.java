/*
 * Receives the difficulty picked in ChooseDifficultyScreen, stores it per challenge in
 * UserPreference and returns to the challenge screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.widgets.EntrySelectListener;
import com.prirevik.voxelgo.util.UserPreference;

final class DifficultySelectListener implements EntrySelectListener {
	private ChallengesModeScreen screen;
	
	DifficultySelectListener(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}
	
	@Override
	public void onSelected(final ModeDifficulty d) {
		// Saved before the refresh because refreshContent and the raid callbacks read the
		// difficulty back from UserPreference.
		UserPreference.setChallengeDifficulty(this.screen.challenge, d);
		SupportUtils.game.getScreenManager().popToScreen(ChallengesModeScreen.class);
		// Rebuilt after popToScreen so the header, team and rewards use the new difficulty.
		this.screen.refreshContent();
	}
}
