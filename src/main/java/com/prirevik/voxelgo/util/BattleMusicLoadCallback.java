/*
 * Runs when the battle track finishes loading. It fetches the loaded Music, stores it in the
 * manager's shared battleMusic reference and starts it looping at volumeFor(name) times the stored
 * volume factor.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

final class BattleMusicLoadCallback implements LoadedCallback {
    private SoundManager soundManager;
    private String name;
    private float volume;

    BattleMusicLoadCallback(SoundManager soundManager, String name, float volume) {
        this.soundManager = soundManager;
        this.name = name;
        this.volume = volume;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        this.soundManager.battleMusic.set(this.soundManager.assetManager.getMusic(this.name, (LoadedCallback)null));
        Music battleMusic = this.soundManager.battleMusic.get();
        if (battleMusic != null) {
            battleMusic.setLooping(true);
            battleMusic.play();
            // Volume is set right after play. For example, volumeFor 0.8 times a factor of 1.0
            // gives 0.8.
            battleMusic.setVolume(this.soundManager.volumeFor(this.name) * this.volume);
        }
    }
}
