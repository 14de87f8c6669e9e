/*
 * Click handler on the war action bar that does nothing unless a war map screen is current. In
 * join mode it opens the coordinate screen with the world state's side-one data and overall data;
 * otherwise it opens the defense coordination screen.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.war.CoordinateDefenseScreen;
import com.prirevik.voxelgo.go_ui.war.WarCoordinateScreen;

final class WarJoinListener extends VisibleClickListener {
    private WarActionBar owner;
    /**
     * Set once at construction, it decides which of the two screens a click opens.
     */
    private boolean joinMode;

    WarJoinListener(WarActionBar owner, boolean joinMode) {
        this.owner = owner;
        this.joinMode = joinMode;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Without a current war map screen the click is ignored.
        if (WarMapScreen.getCurrent() == null) {
            return;
        }
        if (joinMode) {
        	app.SupportUtils.game.getScreenManager().showScreen(new WarCoordinateScreen(BaseScreen.getWorldState().getSideOneData().getData(), BaseScreen.getWorldState().getData()));
        } else {
        	app.SupportUtils.game.getScreenManager().showScreen(new CoordinateDefenseScreen());
        }
    }
}
