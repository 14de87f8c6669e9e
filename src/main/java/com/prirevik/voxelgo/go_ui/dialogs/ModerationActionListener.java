/*
 * Applies one chosen flag reason to a reported chat sender. It sends a chat silence request for
 * the sender's user id, shows a notice naming the sender and the silence text, then hides the
 * report panel. PlayerReportPanel creates one of these for each flag button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatFlagReason;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class ModerationActionListener extends ChangeListener {
    private PlayerReportPanel owner;
    private GuildEntry report;
    private ChatFlagReason action;

    ModerationActionListener(PlayerReportPanel playerReportPanel, GuildEntry reportToDisplay, ChatFlagReason flagReason) {
        owner = playerReportPanel;
        report = reportToDisplay;
        action = flagReason;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The request is given no callback here, so the notice and the hide happen at once rather
        // than after a server reply.
        ServerRequests.chatSilence(report.message.sender.basicInfo.userId, action);
        BaseDialog.showNotice(UiResources.USER_FLAGGED.format(report.message.sender.basicInfo.name, DisplayStringUtil.silenceText(action)));
        owner.hide();
    }
}
