/*
 * Schedules, at construction, a repeating task that asks the server to refresh special events once
 * per day.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.combat.EventSetup;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

import java.util.concurrent.TimeUnit;

public final class DailyResetScheduler implements EventSetup {
    public DailyResetScheduler() {
        // One day converted to seconds is 86400, passed as both the first delay and the repeat
        // interval.
        int intValue = (int) TimeUnit.SECONDS.convert(1, TimeUnit.DAYS);
        DailyResetTask dailyResetTask = new DailyResetTask(this);
        UiIconPaths.runRepeating(dailyResetTask, (float) intValue, (float) intValue);
    }
}
