/*
 * Click handler that raises the epic item level of one gear slot by one in the debug hero editor.
 * It reports the change through SupportUtils, copies it onto the panel's current item, then
 * redraws the panel with refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;

final class AddOneListener extends VisibleClickListener {

    private UnitData unit;
    private BaseIndex gear;
    private GearCrystalPanel screen;
    private DebugHeroEditorScreen context;

    AddOneListener(GearCrystalPanel screen, DebugHeroEditorScreen context, UnitData unit, BaseIndex gear) {
        this.screen = screen;
        this.context = context;
        this.unit = unit;
        this.gear = gear;
    }

    @Override
    public void onClick(InputEvent event) {
        // With no current item, the item is granted instead of raised, and the panel's reference
        // is read again from the unit because the old one was null.
        if (screen.currentItem == null) {
            SupportUtils.giveHeroEpicItem(unit.getUnitType(), gear);
            screen.currentItem = unit.getItem(gear);

        } else {
            int currentCount = screen.currentItem.getLevel();
            // Level zero counts as not held, so it takes the same grant path as null; otherwise,
            // for example, level 3 becomes 4 both through SupportUtils and on the local item.
            if (currentCount > 0) {
                SupportUtils.setEpicGearLevel(unit.getUnitType(), gear, currentCount + 1);
                screen.currentItem.setLevel(currentCount + 1);

            } else {
                SupportUtils.giveHeroEpicItem(unit.getUnitType(), gear);
                screen.currentItem = unit.getItem(gear);
            }
        }

        screen.refresh(unit, gear);
    }

}
