/*
 * Acts on the report dialog's outcome. Only SECOND_BUTTON, and only with a support bridge present,
 * does any work. When the USE_HELPSHIFT user value parses as true, it sends a ReportPlayerMessage
 * carrying the reporter's params, the target id and the room's recent chat log, at most once per
 * target per hour. Otherwise it opens the bridge's ticket-creation screen. Every value, including
 * CLOSED, ends by calling onChange and closing the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.SupportBridge;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ReportPlayerMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportPlayerListener implements IntCallback {
    private ReportPlayerDialog dialog;
    private GuildEntry target;

    ReportPlayerListener(ReportPlayerDialog dialog, GuildEntry target) {
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void accept(int value) {
        switch (value) {
            case ConfirmDialogResult.SECOND_BUTTON:
                // Bring up zendesk/automated report dialog
                SupportBridge bridge = SupportUtils.game.getSupportBridge();
                // With no support bridge nothing is sent, but the dialog is still notified and
                // closed below.
                if (bridge != null) {
                    if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.USE_HELPSHIFT))) {
                        // Not Zendesk
                        long targetPlayerId = target.message.sender.basicInfo.userId;
                        // Holds the stored time of the last report on this player, or 0 when there
                        // is none, so a first report passes the check.
                        long timeSinceLastReport = ReportPlayerDialog.lastReportTimes.containsKey(targetPlayerId) ?
                                ReportPlayerDialog.lastReportTimes.get(targetPlayerId) : 0L;
                        // Example: a report at T and a retry at T plus 30 minutes gives 1,800,000
                        // ms, which is not above 3,600,000, so the error is shown instead. A retry
                        // exactly one hour later is still refused because the test is strict.
                        if (System.currentTimeMillis() - timeSinceLastReport > ReportPlayerDialog.cooldownMillis) {
                            // Report the player
                            ReportPlayerMessage msg = new ReportPlayerMessage();
                            msg.tags = new ArrayList<>();

                            // Attach the chat history of the channel the message was sent in.
                            ChatChannel chatType = target.message.room;
                            Map<String, String> meta = SupportUtils.buildUserReportParams(SupportUtils.game.getUser());
                            meta.put("ReportedUserID", String.valueOf(targetPlayerId));
                            List<GuildEntry> previousMessages = SupportUtils.game.getChatManager().getRecentMessages(chatType);

                            StringBuilder chatLog = new StringBuilder();
                            // Locale.US keeps the timestamp digits and separators the same
                            // whatever the device locale is.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                            for (int i = 0; i < previousMessages.size(); i++) {
                                GuildEntry message = previousMessages.get(i);
                                // Each log line has the shape "yyyy/MM/dd HH:mm:ss name (id):
                                // text", followed by a newline.
                                chatLog.append(dateFormat.format(message.message.time)).append(' ');
                                chatLog.append(message.message.sender.basicInfo.name).append(" (").append(message.message.sender.basicInfo.userId).append("): ");
                                chatLog.append(message.message.message).append("\n");
                            }
                            meta.put("ChatLog", chatLog.toString());
                            meta.put("ChatRoom", chatType.name());
                            meta.put("Type", "ReportPlayer");

                            msg.meta = meta;
                            SupportUtils.game.getNetwork().send(msg);

                            // The time is recorded only on this branch, after the message is sent,
                            // so refused reports and ticket-based reports do not start a cooldown.
                            ReportPlayerDialog.lastReportTimes.put(target.message.sender.basicInfo.userId, System.currentTimeMillis());
                        } else {
                            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.REPORTED_USER_TOO_RECENTLY);
                        }
                    } else {
                        // Zendesk dialog
                        bridge.showZendeskTicketCreation("Report Player: " + target.message.sender.basicInfo.userId, "tou_violation");
                    }
                }
                break;

            default:
                break;
        }

        // Hide the report dialog.
        dialog.onChange.changed(null, null);
        // This runs for every value. close does not notify the listener again, because
        // ReportSubmitListener and close itself both set reported before calling here.
        dialog.close();
    }

}
