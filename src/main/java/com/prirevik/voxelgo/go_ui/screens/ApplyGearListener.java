/*
 * Click handler that sets the epic item in one gear slot to the highest level allowed for the
 * unit's tier. It grants the item first when it is missing or at level zero, then redraws the
 * panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;

final class ApplyGearListener extends VisibleClickListener {

    private UnitData unit;
    private BaseIndex gear;
    private GearCrystalPanel screen;
    private DebugHeroEditorScreen context;

    ApplyGearListener(GearCrystalPanel screen, DebugHeroEditorScreen context, UnitData unit, BaseIndex gear) {
        this.screen = screen;
        this.context = context;
        this.unit = unit;
        this.gear = gear;
    }

    @Override
    public void onClick(InputEvent event) {
        // Null and level zero both mean the item is not held, so it is granted before its level is
        // set.
        if (screen.currentItem == null) {
            SupportUtils.giveHeroEpicItem(unit.getUnitType(), gear);

        } else {
            int currentCount = screen.currentItem.getLevel();
            if (currentCount == 0) {
                SupportUtils.giveHeroEpicItem(unit.getUnitType(), gear);
            }
        }

        SupportUtils.setEpicGearLevel(unit.getUnitType(), gear, EpicGearStats.getMaxCapacity(unit.getTier()));
        // The local level is written through unit.getItem(gear), not screen.currentItem, so this
        // line relies on the unit holding the item once it has been granted.
        unit.getItem(gear).setLevel(EpicGearStats.getMaxCapacity(unit.getTier()));

        screen.refresh(unit, gear);
    }

}
