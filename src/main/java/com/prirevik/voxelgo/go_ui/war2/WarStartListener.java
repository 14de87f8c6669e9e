/*
 * Sends the attack panel's selected heroes to the server as the lineup for the current match. The
 * panel closes only when at least one hero is selected.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStartListener extends VisibleClickListener {
    private WarAttackPanel owner;
    
    WarStartListener(WarAttackPanel owner) {
    	this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.setWarLineup(app.SupportUtils.game.getCurrentMatch(), owner.selectedHeroes);
        if (owner.selectedHeroes.size() > 0) {
        	owner.hide();
        }
    }
}
