/*
 * Debug click handler that fills a WarResult with the player's own guild summary on both sides,
 * marks only the enemy keep as destroyed, and shows the result in a WarLogBasicHeader.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.war.WarLogBasicHeader;
import com.prirevik.voxelgo.network.messages.WarResult;

final class ResetFavorFlagsListener extends VisibleClickListener {
    private DebugScreen screen;

    ResetFavorFlagsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        WarResult warResult = new WarResult();
        // Needs a current guild: if getGuild() returns null, this line throws before any header is
        // shown.
        warResult.war.enemyGuild.guild = SupportUtils.game.getGuild().getProto().summary;
        warResult.war.yourGuild.guild = SupportUtils.game.getGuild().getProto().summary;
        warResult.war.enemyGuild.keepDestroyed = true;
        warResult.war.yourGuild.keepDestroyed = false;
        new WarLogBasicHeader(warResult).show();
    }
}
