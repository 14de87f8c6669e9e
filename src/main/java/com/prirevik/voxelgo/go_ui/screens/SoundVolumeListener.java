/*
 * Applies a change from the sound-effects volume stepper: plays the pill-button click sound, sets
 * the sound manager's effects volume, then stores the raw value in the sound level preference.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.util.SoundManager;
import com.prirevik.voxelgo.util.UserPreference;

final class SoundVolumeListener implements QuantityListener {

    /** The screen this listener is for */
    private SettingsScreen screen;
    
    SoundVolumeListener(SettingsScreen screen) { this.screen = screen; }
    
    @Override
    public void onValueChanged(int value) {
        SoundManager soundManager = SupportUtils.game.getSoundManager();
        soundManager.playRandomVariant("ui_pill_button");
        // The stepper value is divided by 100, so 50 becomes 0.5f.
        soundManager.setSfxVolume(value / 100f);
        UserPreference.SOUND_LEVEL.setInt(value);
    }
}
