package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click handler for the cancel button of the war stamina dialog, closing it through hide().
 */
final class WarStaminaCancelListener extends VisibleClickListener {
    
    private WarStaminaDialog3 dialog;
    
    WarStaminaCancelListener(WarStaminaDialog3 dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(InputEvent event) {
        this.dialog.hide();
    }
}
