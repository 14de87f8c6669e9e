/*
 * Dismisses a chat report. It tells the server which message to clear and then hides the report
 * panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

final class ReportDismissListener extends ChangeListener {
    private PlayerReportPanel owner;
    private GuildEntry report;

    ReportDismissListener(PlayerReportPanel playerReportPanel, GuildEntry reportToDisplay) {
        owner = playerReportPanel;
        report = reportToDisplay;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The message is identified by its chat id together with its message id; no result
        // callback is given.
        ServerRequests.dismissChatReport(report.message.chatId, report.message.messageId);
        owner.hide();
    }
}
