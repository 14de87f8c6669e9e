/*
 * Turns a crash report collected by ACRA into an ErrorReport message and sends it through the
 * network of the game client held in SupportUtils.game. Each report field is copied as a name and
 * string pair, and the message is tagged with the Android platform, the send time and, when device
 * info exists, its device id.
 */
package com.prirevik.voxelgo.android;

import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.network.messages.ErrorReport;
import com.prirevik.voxelgo.network.messages.Platform;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Date;
import java.util.Map;

import app.SupportUtils;

/**
 * Sends the crash reports ACRA collects to the game server, as error reports.
 */
public class ErrorSender implements ReportSender {
    private static final Log log = LogFactory.getLog(ErrorSender.class);

    @Override
    public void send(CrashReportData report) throws ReportSenderException {
        GameClient game = SupportUtils.game;
        // With no game or no network connection there is nowhere to send the report, so a
        // ReportSenderException tells ACRA that the send failed.
        if (game == null || game.getNetwork() == null) {
            throw new ReportSenderException("No connection to the game server for the crash report");
        }
        ErrorReport message = new ErrorReport();
        message.platform = Platform.ANDROID;
        message.errorTime = new Date();
        if (game.getDeviceInfo() != null) {
            message.deviceID = game.getDeviceInfo().getDeviceID();
        }
        for (Map.Entry<ReportField, String> field : report.entrySet()) {
            // Keys are the ReportField enum constant names, so a report with STACK_TRACE arrives
            // under the key "STACK_TRACE".
            message.reportData.put(field.getKey().name(), field.getValue());
        }
        log.info("Sending a crash report to the game server");
        game.getNetwork().send(message);
    }
}
