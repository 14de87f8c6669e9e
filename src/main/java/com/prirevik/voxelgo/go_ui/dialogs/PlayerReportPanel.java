/*
 * Shows one chat report to a moderator: a header with the sender's name and user id, then the
 * quoted message. Messages whose extra data carries the moderator or staff key get only a notice,
 * with no action buttons. Any other message gets one flag button per ChatFlagReason, except
 * DEFAULT, CLEAN_SPEAK and SERVTOOL, each wired to ModerationActionListener. A final dismiss
 * button is wired to ReportDismissListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatFlagReason;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class PlayerReportPanel extends BaseDialog {
    public PlayerReportPanel(GuildEntry reportToDisplay) {
        super(UiResources.CHAT_REPORT_TITLE);
        // The user id is boxed so it can be passed to format together with the name.
        DistanceFieldLabel reportTitle = WidgetFactory.headingLabelAligned(UiResources.CHAT_REPORT_HEADER.format(reportToDisplay.message.sender.basicInfo.name, Long.valueOf(reportToDisplay.message.sender.basicInfo.userId)), 14, 1);
        // The padding default applies to every cell added afterwards, including the buttons.
        topTable.defaults().padBottom(UiIconPaths.scaleDp(10.0F));
        topTable.add(reportTitle).expandX().fillX();
        topTable.row();
        // The message is wrapped in literal quote marks so its bounds are visible.
        DistanceFieldLabel reportContent = WidgetFactory.contentLabelAligned("\"" + reportToDisplay.message.message + "\"", 14, 1);
        topTable.add(reportContent).expandX().fillX().minWidth(UiIconPaths.widthPercent(80.0F));
        topTable.row();
        // Either key is enough; returning here leaves staff messages with no flag or dismiss
        // control.
        if (reportToDisplay.message.extra.containsKey(ChatExtraKey.MODERATOR) || reportToDisplay.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF)) {
            DistanceFieldLabel ignoredLabel = WidgetFactory.contentLabelAligned(UiResources.STAFF_MESSAGE_NOTICE, 14, 1);
            topTable.add(ignoredLabel).expandX().fillX();
            topTable.row();
            return;
        }
        ChatFlagReason[] values = ChatFlagReason.getValues();
        for (ChatFlagReason flagReason : values) {
            // Reasons excluded here never get a button, so a moderator can't apply them from this
            // panel.
            if (!(flagReason == ChatFlagReason.DEFAULT || flagReason == ChatFlagReason.CLEAN_SPEAK || flagReason == ChatFlagReason.SERVTOOL)) {
                Button flagButton = WidgetFactory.pillButton(skin, (CharSequence) UiResources.FLAG_AS.format(DisplayStringUtil.silenceText(flagReason)));
                flagButton.addListener(new ModerationActionListener(this, reportToDisplay, flagReason));
                topTable.add(flagButton).minWidth(UiIconPaths.widthPercent(40.0F));
                topTable.row();
            }
        }
        // The dismiss button comes after all flag buttons, so it sits at the bottom.
        Button dismissButton = WidgetFactory.pillButton(skin, UiResources.DISMISS_REPORT);
        dismissButton.addListener(new ReportDismissListener(this, reportToDisplay));
        topTable.add(dismissButton).minWidth(UiIconPaths.widthPercent(40.0F));
        topTable.row();
    }
}
