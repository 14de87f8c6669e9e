/*
 * Handles a click on a check box row: if no condition is set or the condition allows it, the row's
 * check box is flipped and the pill-button click sound plays.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PillToggleListener extends VisibleClickListener {
    /** The parent screen */
    private final SettingsScreen screen;
    /** Condition checked before toggling */
    private final EnabledCondition condition;
    /** The button to toggle on and off */
    private final Button button;
    
    PillToggleListener(SettingsScreen screen, EnabledCondition condition, Button button) {
        this.screen = screen;
        this.condition = condition;
        this.button = button;
    }

    @Override
    public void onClick(InputEvent event) {
        // A null condition lets the toggle through; a refused condition leaves the button as it
        // was and plays no sound.
        if (this.condition == null || this.condition.isAllowed()) {
            // toggle changes the checked state, which fires a ChangeEvent to the listeners on the
            // button, such as the preference listener added in SettingsScreen.
            this.button.toggle();
            SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
        }
    }
}
