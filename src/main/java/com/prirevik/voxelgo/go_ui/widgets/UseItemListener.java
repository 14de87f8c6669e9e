/*
 * Equips a skin when its button is clicked: it sends the unit type and the panel's item through
 * ServerRequests.setSkin, then refreshes the top screen and removes its tutorial layer.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class UseItemListener extends VisibleClickListener {

    private ItemUsePanel panel;
    private UnitData unitData;

    UseItemListener(ItemUsePanel panel, UnitData data) {
        super();
        this.panel = panel;
        this.unitData = data;
    }

    @Override
    public void onClick(InputEvent inputEvent) {
        // The request is sent before the screen refresh.
        ServerRequests.setSkin(unitData.getUnitType(), panel.item);
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
        SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
    }

}
