/*
 * Handles a tap on the difficulty button. It opens ChooseDifficultyScreen with a
 * DifficultySelectListener to receive the choice, then saves the highest available difficulty
 * ordinal, so no difficulty counts as new on the next refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.ChooseDifficultyScreen;

final class ContinueClickListener extends ChangeListener {
	private ChallengesModeScreen screen;
	
	ContinueClickListener(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}
	
	@Override
	public void changed(final ChangeEvent event, final Actor actor) {
		SupportUtils.game.getScreenManager().showScreen(new ChooseDifficultyScreen(this.screen.challenge, this.screen.tracker, new DifficultySelectListener(this.screen)));
		
		// Starts at 0, which is also the value stored when the list is empty; refreshContent
		// compares available ordinals against the saved value.
		int maxDifficulty = 0;
		for (ModeDifficulty level : this.screen.availableDifficulties) {
			maxDifficulty = Math.max(maxDifficulty, level.ordinal());
		}
		
		Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
		prefs.putInteger(ChallengesModeScreen.highestDifficultyKey(this.screen.challenge), maxDifficulty);
		prefs.flush();
	}
}
