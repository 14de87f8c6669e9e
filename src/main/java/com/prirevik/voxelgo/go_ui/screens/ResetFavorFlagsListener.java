package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.war.WarLogBasicHeader;
import com.prirevik.voxelgo.network.messages.WarResult;

/**
 * Click listener that shows the basic war log header for a made-up war.
 */
final class ResetFavorFlagsListener extends VisibleClickListener {
    private DebugScreen screen;

    ResetFavorFlagsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        WarResult warResult = new WarResult();
        // The player's own guild fills both sides, so no second guild is needed.
        warResult.war.defender.guildInfo = SupportUtils.game.getGuild().getProto();
        warResult.war.attacker.guildInfo = SupportUtils.game.getGuild().getProto();
        // Fixed outcome: the attacker wins and the defender loses.
        warResult.war.defender.won = false;
        warResult.war.attacker.won = true;
        new WarLogBasicHeader(warResult).show();
    }
}
