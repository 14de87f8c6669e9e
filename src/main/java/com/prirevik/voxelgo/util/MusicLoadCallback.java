/*
 * Runs when a menu-side track finishes loading. It records the name and the loaded Music in the
 * manager's shared references, sets looping and fades the track in to full volume. The stored
 * music field is the track that was current before, and only whether it is present matters: it
 * selects the switching fade length.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.prirevik.voxelgo.game.data.audio.ImpactSounds;

final class MusicLoadCallback implements LoadedCallback {
    private SoundManager soundManager;
    private String name;
    private Music music;

    MusicLoadCallback(SoundManager soundManager, String name, Music music) {
        this.soundManager = soundManager;
        this.name = name;
        this.music = music;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        this.soundManager.currentMusicName.set(this.name);
        this.soundManager.currentMusic.set(this.soundManager.assetManager.getMusic(this.name, (LoadedCallback)null));
        Music music = this.soundManager.currentMusic.get();
        if (music != null) {
            music.setLooping(true);
            // The computed volume only selects between the start fade length and the
            // positive-volume fade lengths in musicVolumeFor.
            float fullVolume = this.soundManager.getSfxVolume() * ImpactSounds.getVolume(this.name, false);
            this.soundManager.fadeCurrentMusic(1.0F, SoundManager.musicVolumeFor(this.soundManager.currentMusicName.get(), fullVolume, this.music != null));
        }

    }
}
