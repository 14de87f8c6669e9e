/*
 * Final step of a music fade timeline. It stops the track once the fade has reached a target of 0
 * or below, and leaves fade-ins and partial fades playing.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.audio.Music;

final class MusicFadeStopAction implements aurelienribon.tweenengine.TweenCallback {
    private SoundManager soundManager;
    private float targetVolume;
    private Music music;

    MusicFadeStopAction(SoundManager soundManager, float targetVolume, Music music) {
        this.soundManager = soundManager;
        this.targetVolume = targetVolume;
        this.music = music;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        if (this.targetVolume <= 0.0F) {
            this.music.stop();
        }

    }
}
