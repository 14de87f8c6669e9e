/*
 * Listener for BlankState events and the counterpart of PauseSoundsHandler: it resumes each
 * owner-tracked sound instance by the id stored at play time. It only reads soundsByOwner and
 * changes no entries.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

import java.util.Iterator;

final class ResumeSoundsHandler implements EventListener2 {
    private SoundManager soundManager;

    ResumeSoundsHandler(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        Iterator<Array<PooledSound>> arrays = this.soundManager.soundsByOwner.values().iterator();

        while(arrays.hasNext()) {
            Array<PooledSound> soundArray = arrays.next();
            Iterator<PooledSound> iterator = soundArray.iterator();

            while(iterator.hasNext()) {
                PooledSound sound = iterator.next();
                Sound toResume = sound.sound;
                // Entries whose Sound is unset are skipped. Fading flags are not checked, so a
                // paused fade resumes too.
                if (toResume != null) {
                    toResume.resume(sound.timestamp);
                }
            }
        }

    }
}
