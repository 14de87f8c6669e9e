/*
 * Handles clicks on the buff panel's Stats button: each click builds a new StatModDialog for the
 * panel's CombatDebugWindow and shows it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class StatsClickListener extends VisibleClickListener {

    private BuffEditorPanel panel;
    private CombatDebugWindow screen;

    StatsClickListener(BuffEditorPanel panel, CombatDebugWindow screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        StatModDialog statModDialog = new StatModDialog(panel.screen);
        statModDialog.show();
    }

}
