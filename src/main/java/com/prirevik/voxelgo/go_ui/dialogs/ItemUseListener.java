/*
 * Applies a -999 health change to the stored unit. If that leaves the unit inactive and the stored
 * battle message counts as dungeon mode, it also calls setStatMin with 0 on the user's saved data
 * for that unit type. On every path it then calls hide(2, true) on the owning debug window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ItemUseListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;
    private BattleMode message;

    ItemUseListener(CombatDebugWindow owner, BattleUnit unit, BattleMode message) {
        this.owner = owner;
        this.unit = unit;
        this.message = message;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This change must happen before the isInactive check below, which reads its result.
        this.unit.changeHealth(-999.0f);
        UnitData data;
        if (this.unit.isInactive()) {
            data = SupportUtils.game.getUser().getUnitData(this.unit.getUnitType());
            // A null lookup for this unit type skips the saved-data update.
            if (data != null) {
                if (CombatHelper.isDungeonMode(this.message)) {
                    data.setStatMin(this.message, 0);
                }
            }
        }
        // Reached whether or not the unit became inactive or the data was updated.
        this.owner.hide(2, true);
    }
}
