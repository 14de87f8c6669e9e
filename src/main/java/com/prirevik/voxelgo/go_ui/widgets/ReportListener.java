/*
 * Change listener that clears the top screen's tutorial layer and then asks the server to report
 * the player who sent the card's message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

final class ReportListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    ReportListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        app.SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
        // Only the sender's user id is sent, and the request goes out on every change event with
        // no confirmation step, unlike the block flow in ShowUpgradeListener.
        ServerRequests.reportPlayer(unitRef.message.sender.basicInfo.userId);
    }
}
