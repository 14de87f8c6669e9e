/*
 * Applies a change from the music volume stepper: plays the pill-button click sound, sets the
 * sound manager's music volume, then stores the raw stepper value in the music level preference.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.util.SoundManager;
import com.prirevik.voxelgo.util.UserPreference;

final class MusicVolumeListener implements QuantityListener {

    /** The screen this listener is for */
    private SettingsScreen screen;
    
    MusicVolumeListener(SettingsScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void onValueChanged(int value) {
        SoundManager soundManager = SupportUtils.game.getSoundManager();
        soundManager.playRandomVariant("ui_pill_button");
        // The stepper value is divided by 100, so 75 becomes a volume of 0.75f.
        soundManager.setMusicVolume(value / 100f);
        UserPreference.MUSIC_LEVEL.setInt(value);
    }
}
