/*
 * Listener for NoopStateB events that calls SoundManager.stopLoadedSounds, halting each instance
 * of each loaded Sound while leaving the owner lists and their entries untouched.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class StopAllSoundsHandler implements EventListener2 {
    private SoundManager soundManager;

    StopAllSoundsHandler(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.soundManager.stopLoadedSounds();
    }
}
