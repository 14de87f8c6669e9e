/*
 * Button change handler for AudioTestPopup that plays one named sound, resolving the name to an
 * asset path through FrameSequences. UI-mode buttons play through playSound, while hero-mode
 * buttons use playOwnedSound with no owner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.util.SoundManager;

final class SoundPlayListener extends ChangeListener {
	private AudioTestPopup popup;
	private VoxelAssetManager assets;
	private String soundPath;
	private boolean useUiChannel;
	private SoundManager soundPlayer;

	SoundPlayListener(AudioTestPopup testPopup, VoxelAssetManager assetManager, String soundName, boolean useUi, SoundManager soundManager) {
		this.popup = testPopup;
		this.assets = assetManager;
		this.soundPath = soundName;
		this.useUiChannel = useUi;
		this.soundPlayer = soundManager;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		// An unloaded sound is queued and finishLoading is called first, so the first press for a
		// name loads the sound before playing it; later presses go straight to playback.
		if (!this.assets.isLoaded(FrameSequences.getPath(this.soundPath))) {
			this.assets.load(FrameSequences.getPath(this.soundPath), Sound.class);
			this.assets.finishLoading();
		}
		if (this.useUiChannel) {
			this.soundPlayer.playSound(FrameSequences.getPath(this.soundPath), 1.0F, false, 1.0F, false);
		} else {
			  this.soundPlayer.playOwnedSound(null, FrameSequences.getPath(this.soundPath), 1.0F, false, false);
		}

	}
}
