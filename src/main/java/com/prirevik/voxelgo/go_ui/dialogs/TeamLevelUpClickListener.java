/*
 * Change listener that hides the dialog, clears the game's switching-user flag, parses the text
 * field's content into a numeric id and requests a server switch with that id.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.ResourceHelper;

final class TeamLevelUpClickListener extends ChangeListener {

    private DistanceFieldTextField unitRef;
    private SwitchUserDialog parentScreen;

    TeamLevelUpClickListener(SwitchUserDialog parentScreen, DistanceFieldTextField unitRef) {
        this.parentScreen = parentScreen;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        parentScreen.hide();
        SupportUtils.game.setSwitchingUser(false);
        // The id is read when the change fires, not when the listener is built, so later edits to
        // the field are picked up.
        long unitId = ResourceHelper.parseResourceValue(unitRef.getText());
        SupportUtils.game.switchServer(unitId, 0, null);
    }

}
