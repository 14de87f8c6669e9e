/*
 * First step of LoadingGate's posting chain. If the gate is still active, it sends a new event and
 * hands over to RefreshTask. Otherwise it ends the chain.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class StartTask implements Runnable {
    @Override
    public final void run() {
        if (LoadingGate.active) {
            EventBus.send(EffectFactory.createEvent());
            UiIconPaths.runAfterDelay(new RefreshTask(), 1f);
        } else {
            LoadingGate.chainScheduled = false;
        }
    }
}
