/*
 * Opens a new WarRankingScreen on click, but only while a war map screen is current; otherwise the
 * click is ignored.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarSeasonListener extends VisibleClickListener {
    private WarActionBar owner;
    
    WarSeasonListener(WarActionBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (WarMapScreen.getCurrent() == null) {
            return;
        }
    	app.SupportUtils.game.getScreenManager().showScreen(new WarRankingScreen());
    }
}
