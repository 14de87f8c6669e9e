/*
 * Tween callback that runs when an owned sound's release fade ends. It stops the backend Sound
 * unless the same owner still has a non-fading entry that uses that Sound, which it checks by
 * reading the manager's soundsByOwner map.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BuffTarget;

import java.util.Iterator;

final class FadeOutStopAction implements aurelienribon.tweenengine.TweenCallback {
    private SoundManager soundManager;
    private BuffTarget owner;
    private PooledSound sound;

    FadeOutStopAction(SoundManager soundManager, BuffTarget owner, PooledSound sound) {
        this.soundManager = soundManager;
        this.owner = owner;
        this.sound = sound;
    }

    // stops the sound unless another instance of it owned by the same object is still playing
    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        Array<PooledSound> owned = this.soundManager.soundsByOwner.get(this.owner);
        if (owned == null) {
            // When no list is stored for the owner, the Sound is stopped at once.
            this.sound.sound.stop();
        } else {
            Iterator<PooledSound> iterator = owned.iterator();

            PooledSound sounds;
            do {
                if (!iterator.hasNext()) {
                    // stop() without an id halts every instance of this Sound, so a live sibling
                    // entry that shares it prevents the stop. The fading entry itself never
                    // blocks, because its fading flag is set.
                    this.sound.sound.stop();
                    return;
                }

                sounds = iterator.next();
            } while(sounds.sound != this.sound.sound || sounds.fading);

        }
    }
}
