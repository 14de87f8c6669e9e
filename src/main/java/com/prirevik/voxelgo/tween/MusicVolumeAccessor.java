package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.audio.Music;

public class MusicVolumeAccessor implements TweenAccessor {

   private static final int VOLUME = 1;

   /**
    * Tweens a Music stream's volume under code 1, reading it with getVolume and writing each step
    * with setVolume.
    */
   @Override
   public final int getValues(Object obj, int tweenType, float[] newValues) {
      Music music = (Music) obj;
      switch (tweenType) {
         case VOLUME:
            newValues[0] = music.getVolume();
            return 1;
         default:
            assert false;
            return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int tweenType, float[] newValues) {
      Music music = (Music) obj;
      switch (tweenType) {
         case VOLUME:
            // Values go to setVolume as given, and this accessor does not stop or pause the stream
            // when the volume reaches zero.
            music.setVolume(newValues[0]);
            break;
         default:
            assert false;
            break;
      }
   }

}
