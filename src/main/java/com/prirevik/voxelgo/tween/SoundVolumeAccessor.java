/*
 * Fades one playing instance held in a PooledSound by tweening its volume field under code 1.
 * setValues always stores the new volume. Then, if a Sound is attached, it either stops the
 * instance identified by timestamp or sets that instance's volume.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.audio.Sound;
import com.prirevik.voxelgo.util.PooledSound;

public class SoundVolumeAccessor implements TweenAccessor {

   private static final int VOLUME = 1;

   @Override
   public final int getValues(Object obj, int tweenType, float[] newValues) {
      PooledSound pooledSound = (PooledSound) obj;
      switch (tweenType) {
         case VOLUME:
            newValues[0] = pooledSound.volume;
            return 1;
         default:
            assert false;
            return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int tweenType, float[] newValues) {
      PooledSound pooledSound = (PooledSound) obj;
      switch (tweenType) {
         case VOLUME:
            pooledSound.volume = newValues[0];
            Sound sound = pooledSound.sound;
            if (sound != null) {
               // A value of zero or below stops the instance rather than muting it, so a fade out
               // to 0 ends playback on its last step.
               if (pooledSound.volume <= 0.0f) {
                  sound.stop(pooledSound.timestamp);
               } else {
                  sound.setVolume(pooledSound.timestamp, pooledSound.volume);
               }
            }
            break;
         default:
            assert false;
            break;
      }
   }

}
