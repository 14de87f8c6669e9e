/*
 * Click handler that opens the screen of the guild shown in an ArcaneCodexEntry, looked up by that
 * guild's id.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ArcaneCodexClickListener extends VisibleClickListener {
    private ArcaneCodexEntry row;

    ArcaneCodexClickListener(ArcaneCodexEntry entry) {
        row = entry;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (event.isHandled()) {
            return;
        }
        // guildInfo is null until the entry's update runs, so clicks before that do nothing.
        if (row.guildInfo != null) UiNavHelper.openScreenWithId(row.guildInfo.guildID);
    }
}
