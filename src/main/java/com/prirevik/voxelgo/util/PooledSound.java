/*
 * Holds one playing sound as a pool entry: the handle, timestamp, volume, fade flag and name.
 * reset clears every field, so a reused instance carries nothing from its previous use.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Pool.Poolable;

/** 
 * Utility class for monitoring playing sounds
 */
public class PooledSound implements Poolable {
    public Sound sound;
    public long timestamp;
    public float volume;
    public boolean fading;
    public String soundName;

    @Override
    public void reset() {
        sound = null;
        timestamp = 0;
        volume = 0f;
        fading = false;
        soundName = null;
    }
}
