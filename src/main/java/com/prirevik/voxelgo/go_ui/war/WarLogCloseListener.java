/*
 * Click listener that closes the war stamina panel it was built with each time its onClick fires.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarLogCloseListener extends VisibleClickListener {
    private WarStaminaPanel panel;

    WarLogCloseListener(WarStaminaPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.panel.close();
    }
}
