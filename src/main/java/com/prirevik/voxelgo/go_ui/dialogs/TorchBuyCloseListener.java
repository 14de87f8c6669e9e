package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Closes the torch dialog without buying anything.
 */
final class TorchBuyCloseListener extends VisibleClickListener {
    private TorchBuyWindow window;

    TorchBuyCloseListener(TorchBuyWindow torchBuyWindow) {
        this.window = torchBuyWindow;
    }

    @Override
    public final void onClick(InputEvent event) {
        // hide() is what the other dialog listeners call to dismiss their window too.
        this.window.hide();
    }
}
