/*
 * Handles clicks on a GuildPerkRow by opening a GuildLevelRequest dialog for that row's perk.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class GuildPerkRowClickListener extends VisibleClickListener {
    private GuildPerkRow       row;
    private GuildPerkScreen    screen;
    private GuildPerk perk;

    GuildPerkRowClickListener(GuildPerkRow row, GuildPerkScreen screen, GuildPerk perk) {
        this.row = row;
        this.screen = screen;
        this.perk = perk;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A new dialog is constructed and shown on every click; no dialog instance is kept or
        // reused.
        new GuildLevelRequest(perk).show();
    }
}
