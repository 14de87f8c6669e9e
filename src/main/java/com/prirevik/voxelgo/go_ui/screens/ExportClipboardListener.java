/*
 * Export button listener that writes the serialized simulator state to the clipboard and shows a
 * confirmation. If no clipboard is available, it shows an error and prints the same JSON to
 * standard output, so the data can still be copied from the console.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import app.SupportUtils;

final class ExportClipboardListener extends ChangeListener {
    private CombatSimScreen owner;

    ExportClipboardListener(CombatSimScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.owner.copyToClipboard()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage("Battle copied to Clipboard.");
            return;
        }
        SupportUtils.game.getScreenManager().getNotifier().showError("Failed to copy battle data to clipboard. Dumping it to stdout.");
        System.out.println(this.owner.serialize());
    }
}
