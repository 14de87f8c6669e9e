/*
 * Timer task that, on each run, reads the device's system time through the boot handler's app and
 * records it as a clock tick.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.voxelgo.util.TimeUtil;

final class ClockSyncTask extends Task {
    private BootTimeHandler handler;

    ClockSyncTask(BootTimeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        long systemTime = handler.app.deviceInfo.getSystemTime();
        TimeUtil.recordTick(systemTime);
    }
}
