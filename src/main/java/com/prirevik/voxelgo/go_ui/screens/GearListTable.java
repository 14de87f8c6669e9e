/*
 * Rebuilds a table of gear controls for one unit: one GearCrystalPanel per BaseIndex value, all in
 * a single row inside a sunken panel. When the unit's hero type is DEFAULT, nothing is added and
 * the table stays empty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;

final class GearListTable extends Table {

    private DebugHeroEditorScreen context;

    GearListTable(DebugHeroEditorScreen context) {
        this.context = context;
    }

    public void populateGear(UnitData unit) {
        // Clearing first means a repeat call for another unit replaces the old panels instead of
        // stacking them.
        clearChildren();

        // Create a table to hold the crystals
        if (BlacksmithAvailability.getHeroType(unit.getUnitType()) != HeroType.DEFAULT) {
            Table geartable = new Table();
            geartable.defaults().pad(UiIconPaths.scaleDp(5f)).space(UiIconPaths.scaleDp(10f));
            geartable.row();

            // For each crystal, there is a control to change it out
            for (BaseIndex base : BaseIndex.getValues()) {
                // No row() is called inside the loop, so every panel sits side by side in one row.
                GearCrystalPanel control = new GearCrystalPanel(context, unit, base);
                geartable.add(control).expandX().fillX();
            }

            // Toss it in the panel
            Stack panel = WidgetFactory.sunkenPanel(context.skin);
            panel.add(geartable);

            // Add the panel
            defaults().space(UiIconPaths.scaleDp(15f)).expandX().fillX();
            // The defaults() call just above must come before this add, because defaults only
            // affect cells added later.
            add(panel).padTop(UiIconPaths.scaleDp(10f));
        }
    }

}
