/*
 * Slot provider for WarTeamPanel. Each HeroPortrait is built from the panel's context2 skin in
 * UNIT_MODE, then has its input handler initialised and touch enabled so the slot can receive
 * input. ReportCellFactory skips both of these steps.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class TouchCellFactory implements UnitSlotProvider {

    private WarTeamPanel owner;

    TouchCellFactory(WarTeamPanel panel) {
        owner = panel;
    }

    @Override
    public final HeroPortrait createSlot() {
        HeroPortrait x = new HeroPortrait(owner.context2,
                UnitDisplayMode.UNIT_MODE);
        x.initInputHandler();
        x.setTouchable(Touchable.enabled);
        return x;
    }
}
