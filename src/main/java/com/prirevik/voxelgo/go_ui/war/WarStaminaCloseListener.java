/*
 * Click handler for the close button of the war stamina dialog, closing it through close().
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStaminaCloseListener extends VisibleClickListener {
    
    private WarStaminaDialog3 dialog;
    
    WarStaminaCloseListener(WarStaminaDialog3 dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(InputEvent event) {
        this.dialog.close();
    }
}
