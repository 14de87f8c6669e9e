/*
 * Toggles the game context's autoExpedition flag on each change event and relabels its button.
 * Switching it on also forces alwaysAuto on and relabels the auto button to match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AutoExpeditionToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton autoLabel, expeditionLabel;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.gameContext.autoExpedition = !screen.gameContext.autoExpedition;
        // Only the on case touches alwaysAuto. Turning expedition off leaves alwaysAuto true, so
        // the auto label stays as it was.
        if (screen.gameContext.autoExpedition) {
            screen.gameContext.alwaysAuto = true;
            autoLabel.setText("Auto: " + screen.gameContext.alwaysAuto);
        }
        expeditionLabel.setText("AutoExpedition: " + screen.gameContext.autoExpedition);
    }

    AutoExpeditionToggleListener(DebugScreen screen, WrappedTextButton autoLabel, WrappedTextButton expeditionLabel){
        this.screen= screen;
        this.autoLabel= autoLabel;
        this.expeditionLabel= expeditionLabel;
    }
}
