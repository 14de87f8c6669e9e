/*
 * Listener for LabeledEntityEvent that plays the labeled sound for the event's entity through
 * playOwnedSound. The sound is scaled by the event's scale, the chance roll is on, and isFlagged
 * decides whether variant cycling is skipped.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.LabeledEntityEvent;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class SoundEventHandler implements EventListener2 {
    private SoundManager soundManager;

    SoundEventHandler(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        LabeledEntityEvent labeledEvent = (LabeledEntityEvent)event;
        this.soundManager.playOwnedSound(labeledEvent.getEntity(), labeledEvent.getLabel(), labeledEvent.getScale(), true, labeledEvent.isFlagged());
    }
}
