package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;

/**
 * Runs after loading: blocks until every queued asset is loaded, then plays the hint's voice.
 */
final class FinishLoadRunnable implements Runnable {
    private BaseScreen screen;
    private TutorialHint loadRequest;

    FinishLoadRunnable(BaseScreen screen, TutorialHint loadRequest) {
        this.screen = screen;
        this.loadRequest = loadRequest;
    }

    @Override
    public final void run() {
        this.screen.assetManager.finishLoading();
        // On battle screens the current music is stopped before the new track starts.
        if (this.screen instanceof BattleScreen) {
            SupportUtils.game.getSoundManager().stopCurrentMusic();
        }

        // The voice was queued under its sound path; the hint's Y offset is its volume.
        SupportUtils.game.getSoundManager().playSound(FrameSequences.getPath(this.loadRequest.getLabel()), this.loadRequest.getOffsetY(), false);
    }
}
