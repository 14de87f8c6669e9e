/*
 * Timer task run by the daily scheduler; each run hands off to ServerRequests to refresh special
 * events.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.game.ServerRequests;

final class DailyResetTask extends Timer.Task {
    private DailyResetScheduler scheduler;

    DailyResetTask(DailyResetScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        // Whether a refresh actually happens is decided inside ServerRequests, not by this task.
        ServerRequests.refreshSpecialEventsIfDue();
    }
}
