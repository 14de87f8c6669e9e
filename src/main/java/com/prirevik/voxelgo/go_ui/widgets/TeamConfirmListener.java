/*
 * Click handler for a team panel's confirm button. It turns the panel's current lineup into hero
 * data, passes that list to the panel's result callback, and closes the panel's screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.ArrayList;

final class TeamConfirmListener extends VisibleClickListener {

    private TeamPanel panel;

    TeamConfirmListener(TeamPanel teamPanel) {
        this.panel = teamPanel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The confirm button is created only for a non-empty lineup, so teamResponse is set here.
        // The list keeps the lineup's order and length: each DEFAULT slot becomes a new empty
        // UnitData, and every other type is looked up on the current user. A lineup of [A,
        // DEFAULT, B] therefore yields three entries.
        ArrayList<UnitData> heroList = new ArrayList<UnitData>();
        UnitData heroData = null;
        for (UnitType heroType : this.panel.teamResponse.heroes) {
            if (heroType == UnitType.DEFAULT) {
                heroData = new UnitData();
                heroList.add(heroData);
            } else {
                heroData = SupportUtils.game.getUser().getUnitData(heroType);
                heroList.add(heroData);
            }
        }
        this.panel.teamSelector.onResult(heroList);
        this.panel.screen.close();
    }
}
