/*
 * On click, hides the StatModDialog it holds by calling hide with 2 and true.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowPanelListener extends VisibleClickListener {
    private StatModDialog screen;
    private CombatDebugWindow panel;

    ShowPanelListener(StatModDialog screen, CombatDebugWindow panel) {
        this.screen = screen;
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.hide(2, true);
    }
}
