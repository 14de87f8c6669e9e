/*
 * Counts down to the next reward day of the devotion event, one second per TimeMarkState event;
 * when the count runs out it refreshes TreeOfDevotionScreen and restarts the count from the
 * event's schedule.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

import java.util.concurrent.TimeUnit;

final class DevotionCountdownListener implements EventListener2 {
    private TreeOfDevotionScreen screen;

    DevotionCountdownListener(TreeOfDevotionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(final PooledEvent event) {
        // Each event subtracts 1,000, the number of milliseconds in one second, from the screen's
        // countdown field; the contents of the event are not used.
        screen.countdownSeconds -= TimeUnit.SECONDS.toMillis(1);
        // At zero or below, the screen refresh runs before the reset, so the new countdown is
        // taken from DevotionTreeRewards after the refresh.
        if (screen.countdownSeconds <= 0) {
            screen.refresh();
            screen.countdownSeconds = DevotionTreeRewards.timeUntilNextDay(screen.eventSource);
        }
    }
}
