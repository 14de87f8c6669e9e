/*
 * Handles the server's boot message. It derives a clock offset from the server time and the
 * device's running time, and reports that offset to the server in a clock change message. It then
 * starts a repeating clock sync task and finally passes the boot data to the app.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ClockChangeMessage;
import com.prirevik.voxelgo.util.TimeUtil;

final class BootTimeHandler implements MessageListener {

    /**
     * Package-visible so that ClockSyncTask can reach the device info through this handler.
     */
    final GameClient app;

    BootTimeHandler(GameClient app) {
        this.app = app;
    }

    @Override
    public final void onReceive(Connection source, Message obj) {
        final BootData data = (BootData) obj;
        // The offset comes from comparing the server's time with the device's system time, and it
        // is reported below as the offset delta.
        long offset = TimeUtil.adjustOffset(data.serverTime, app.deviceInfo.getSystemTime());
        {
            final ClockChangeMessage clkMsg = new ClockChangeMessage();
            clkMsg.clientTime = System.currentTimeMillis();
            clkMsg.deviceRunningTime = app.deviceInfo.getSystemTime();
            clkMsg.offsetDelta = offset;
            clkMsg.serverTime = data.serverTime;
            clkMsg.source = "Boot";
            app.network.send(clkMsg);
        }

        // do repeating clock sync attempt
        Task syncTask = new ClockSyncTask(this);
        UiIconPaths.runRepeating(syncTask, 60, 60);

        // now handle the rest of the boot data
        app.handle(data);
    }
}
