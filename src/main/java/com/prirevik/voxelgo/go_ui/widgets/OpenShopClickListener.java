/*
 * Click handler for TorchWidget's buy button that builds and shows a new TorchBuyPanel on every
 * click.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.TorchBuyPanel;

final class OpenShopClickListener extends VisibleClickListener {
    private TorchWidget owner;

    OpenShopClickListener(TorchWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        new TorchBuyPanel().show();
    }
}
