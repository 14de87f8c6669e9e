/*
 * Listener for VisibleEntityEvent that forwards the entity to SoundManager.releaseOwnedSounds. It
 * passes isVisible as the fadeOut choice and isActive as useChance, so the entity's sounds either
 * fade or stop at once.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.VisibleEntityEvent;

final class PlaySoundHandler implements EventListener2 {
    private SoundManager soundManager;

    PlaySoundHandler(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        VisibleEntityEvent visibleEntityEvent = (VisibleEntityEvent)event;
        this.soundManager.releaseOwnedSounds(visibleEntityEvent.getEntity(), visibleEntityEvent.isVisible(), visibleEntityEvent.isActive());
    }
}
