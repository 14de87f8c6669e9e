/*
 * Click handler that lowers the epic item level of one gear slot by one. It reports the new level
 * through SupportUtils, copies it onto the panel's current item, then redraws the panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;

final class RemoveOneListener extends VisibleClickListener {

    private UnitData unit;
    private BaseIndex gear;
    private GearCrystalPanel screen;
    private DebugHeroEditorScreen context;

    RemoveOneListener(GearCrystalPanel screen, DebugHeroEditorScreen context, UnitData unit, BaseIndex gear) {
        this.screen = screen;
        this.context = context;
        this.unit = unit;
        this.gear = gear;
    }

    @Override
    public void onClick(InputEvent event) {
        // The panel must already have a current item; a null currentItem would throw here.
        int currentCount = screen.currentItem.getLevel();
        // Level 1 is the floor: 2 drops to 1, but 1 stays 1, and the panel is refreshed either
        // way.
        if (currentCount > 1) {
            SupportUtils.setEpicGearLevel(unit.getUnitType(), gear, currentCount - 1);
            screen.currentItem.setLevel(currentCount - 1);
        }
        screen.refresh(unit, gear);
    }
}
