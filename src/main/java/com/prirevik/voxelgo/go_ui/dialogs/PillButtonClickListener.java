/*
 * Plays a random variant of the pill-button sound when a dialog's info button is clicked; it is
 * added before the dialog's own help listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class PillButtonClickListener extends VisibleClickListener {
    private BaseDialog dialog;

    PillButtonClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
    }
}
