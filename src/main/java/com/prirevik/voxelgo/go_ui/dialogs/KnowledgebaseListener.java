/*
 * Opens the knowledge base on click through the game's support bridge, fetched from
 * SupportUtils.game at each click; when no bridge is returned, the click does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.SupportBridge;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class KnowledgebaseListener extends VisibleClickListener {
    private SupportMenuDialog menu;

    KnowledgebaseListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportBridge bridge = SupportUtils.game.getSupportBridge();
        if (bridge != null) {
            bridge.showKnowledgebase();
        }
    }
}
