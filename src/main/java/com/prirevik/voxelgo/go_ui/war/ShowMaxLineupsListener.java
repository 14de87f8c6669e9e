/*
 * Click handler for the perk button on WarEmptyTeamCard; each click shows a GuildLevelRequest
 * dialog for the fixed WAR_MAX_LINEUPS_PER_MEMBER perk, not one chosen by war side.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class ShowMaxLineupsListener extends VisibleClickListener {
    private WarEmptyTeamCard panel;

    ShowMaxLineupsListener(WarEmptyTeamCard panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        (new GuildLevelRequest(GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER)).show();
    }
}
