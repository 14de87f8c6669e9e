/*
 * Tap handler for a map node: it always plays the node button sound, then runs the node's callback
 * only for a chest that is shown but not yet checked off.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExpeditionNodeClickListener extends VisibleClickListener {
    private ExpeditionNodeWidget node;
    private ExpeditionMapScreen screen;

    ExpeditionNodeClickListener(ExpeditionNodeWidget nodeWidget, ExpeditionMapScreen screen) {
        this.node = nodeWidget;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_expeditions_node_button");
        // While a chest is shown, the checkmark mirrors chestOpened, so this test picks out an
        // unopened chest.
        if(this.node.chestImage.isVisible() && !this.node.checkImage.isVisible() && this.node.callback != null) {
            this.node.callback.onDone();
        }

    }
}
