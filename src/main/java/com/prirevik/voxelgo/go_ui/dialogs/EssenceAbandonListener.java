/*
 * Click handler that clears the reward dialog's active flag, closes that dialog, then passes the
 * same click event on to the wrapped listener; the reward dialog attaches it to its confirm
 * button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EssenceAbandonListener extends VisibleClickListener {

    private EssenceRewardDialog dialog;
    private VisibleClickListener listener;

    EssenceAbandonListener(final EssenceRewardDialog dialog, final VisibleClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.dialog.active = false;
        this.dialog.close();
        this.listener.onClick(event);
    }
}
