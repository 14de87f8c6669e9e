/*
 * Performs the temporary user switch: closes the dialog, marks the game as switching user, parses
 * the field text into an ID, and calls switchServer with that ID, 0 and null.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import app.SupportUtils;

final class TempSwitchListener extends ChangeListener {
    private SwitchUserDialog dialog;
    private DistanceFieldTextField input;

    TempSwitchListener(SwitchUserDialog dialog, DistanceFieldTextField input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.dialog.close();
        // The switching flag is raised before switchServer is called, so it is already set when
        // the switch starts.
        SupportUtils.game.setSwitchingUser(true);
        long id = ResourceHelper.parseResourceValue(this.input.getText());
        SupportUtils.game.switchServer(id, 0, null);
    }
}
