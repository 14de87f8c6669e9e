/*
 * Sweep-again button handler: on change it closes the results dialog first and then starts a
 * single raid on the same raid source.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class StartRaidListener extends ChangeListener {
    private RaidSweepDialog dialog;
    private ChallengeSource raidInfo;

    StartRaidListener(RaidSweepDialog dialog, ChallengeSource raidInfo) {
        this.dialog = dialog;
        this.raidInfo = raidInfo;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.dialog.hide();
        StartRaidWindow.startRaids(1, this.raidInfo);
    }
}
