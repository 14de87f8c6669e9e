/*
 * Click listener whose only action is to hide the GuildInfluenceDialog given to its constructor;
 * it keeps no other state.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class InfluenceDialogCloseListener extends VisibleClickListener {
    private GuildInfluenceDialog dialog;

    InfluenceDialogCloseListener(GuildInfluenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.dialog.hide();
    }
}
