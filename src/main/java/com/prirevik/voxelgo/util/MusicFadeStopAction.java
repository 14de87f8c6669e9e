package com.prirevik.voxelgo.util;

import com.badlogic.gdx.audio.Music;

/**
 * Stops music only when the fade target was silence.
 */
final class MusicFadeStopAction implements a.a.m {
    private SoundManager soundManager;
    private float targetVolume;
    private Music music;

    MusicFadeStopAction(SoundManager soundManager, float targetVolume, Music music) {
        this.soundManager = soundManager;
        this.targetVolume = targetVolume;
        this.music = music;
    }

    @Override
    public final void a(int type) {
        if (this.targetVolume <= 0.0F) {
            this.music.stop();
        }

    }
}
