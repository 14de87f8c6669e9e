package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;

final class StartBattleListener extends ChangeListener {
    private WarSimScreen screen;

    StartBattleListener(WarSimScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (SupportUtils.game.getAssetDownloader().isDownloading()) {
            // Starting is refused while external assets are still downloading.
            new ChoicePopup("Assets Updatings", true).setText("There are still external assets downloading.  Try again in a bit.").setButtonText("Okay... :(").show(true);            
        } else {
            // The battle starts through removeManagedListeners, which saves the lineups first.
            screen.removeManagedListeners();
        }
    }
}
