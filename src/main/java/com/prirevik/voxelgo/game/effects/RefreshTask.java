/*
 * A repeating step of LoadingGate's posting chain. While the gate is active, it sends a new event
 * and schedules a fresh RefreshTask one second later.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class RefreshTask implements Runnable {
    @Override
    public final void run() {
        if (LoadingGate.active) {
            EventBus.send(EffectFactory.createEvent());
            // Keep rescheduling until exit() or clear() resets `active`.
            UiIconPaths.runAfterDelay(new RefreshTask(), 1f);
        } else {
            // Ending the chain clears this flag, so the next LoadingGate.enter() can start a new
            // chain.
            LoadingGate.chainScheduled = false;
        }
    }
}
