/*
 * Click handler for the button shown when a slot lists no war bonuses: it opens a guild level
 * request for the guild level perk, and when that request closes, a GuildLevelRefreshCallback
 * rebuilds this dialog's rows.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class GuildLevelRequiredListener extends VisibleClickListener {

    /**
     * Package-visible so GuildLevelRefreshCallback can reach the dialog to rebuild.
     */
    final GuildWarDialog dialog;

    GuildLevelRequiredListener(GuildWarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        (new GuildLevelRequest(GuildPerk.GUILD_LEVEL)).setCloseCallback(new GuildLevelRefreshCallback(this)).show();
    }
}
