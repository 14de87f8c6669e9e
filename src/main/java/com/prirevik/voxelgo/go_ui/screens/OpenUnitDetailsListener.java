/*
 * Click handler bound to one UnitType at construction that opens a DebugEnchantDialog for the
 * current user's data of that type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.UnitType;

final class OpenUnitDetailsListener extends VisibleClickListener {
    private UnitDetailPanel owner;
    private UnitType unitType;

    OpenUnitDetailsListener(UnitDetailPanel panel, UnitType type) {
        this.owner = panel;
        this.unitType = type;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The UnitData is looked up at click time, not when the listener is built.
        new DebugEnchantDialog(SupportUtils.game.getUser().getUnitData(this.unitType)).show();
    }
}
