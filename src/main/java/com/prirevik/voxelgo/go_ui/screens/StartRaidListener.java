/*
 * Handles taps on the mountain screen's difficulty button. It opens the difficulty chooser with a
 * DifficultyChangeHandler to apply the pick, and it marks every unlocked difficulty as seen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.ChooseDifficultyScreen;
import app.SupportUtils;

final class StartRaidListener extends ChangeListener {
    private MountainScreen screen;

    StartRaidListener(MountainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new ChooseDifficultyScreen(this.screen.mountainType, this.screen.progress, new DifficultyChangeHandler(this.screen)));
        // remember every unlocked difficulty as seen so the badge goes away
        int highestAvailableVal = 0;
        // The highest unlocked ordinal is stored: unlocked ordinals 0, 1 and 3 store 3, and an
        // empty list stores 0.
        for (ModeDifficulty r : this.screen.unlockedDifficulties) {
            highestAvailableVal = Math.max(highestAvailableVal, r.ordinal());
        }
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putInteger(MountainScreen.getHighestDifficultyKey(this.screen.mountainType), highestAvailableVal);
        // Flushing writes the value to storage at once. The red dot itself changes only on the
        // next MountainScreen refresh.
        prefs.flush();
    }
}
