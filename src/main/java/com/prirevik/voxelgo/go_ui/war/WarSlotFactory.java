/*
 * Supplies the portrait widgets that a UnitRowTable fills in WarTeamRow. Each call returns a new
 * HeroPortrait in unit mode with its input handler set up and touch enabled, so the portraits
 * respond to input.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class WarSlotFactory implements UnitSlotProvider {

    private AtlasSkin context;
    private WarTeamRow parent;
    private WarFortifyScreen screen;

    WarSlotFactory(WarTeamRow parent, WarFortifyScreen screen, AtlasSkin context) {
        this.parent = parent;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final HeroPortrait createSlot() {
        HeroPortrait portrait = new HeroPortrait(this.context, UnitDisplayMode.UNIT_MODE);
        portrait.initInputHandler();
        portrait.setTouchable(Touchable.enabled);
        return portrait;
    }
}
