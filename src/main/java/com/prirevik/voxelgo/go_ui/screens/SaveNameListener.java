/*
 * Reads the clipboard through the screen and passes non-empty text to the screen's parseConfig; a
 * null or empty clipboard is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SaveNameListener extends ChangeListener {
    private CombatSimScreen screen;

    SaveNameListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        String saveName = CombatSimScreen.getClipboardText();
        if (saveName != null && !saveName.isEmpty()) {
            this.screen.parseConfig(saveName);
        }
    }
}
