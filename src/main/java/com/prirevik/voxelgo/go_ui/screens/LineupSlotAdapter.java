/*
 * Formation table bound to the hero chooser: power changes it reports are forwarded to the
 * chooser's fight button, and the lineup type it belongs to is the chooser's current chooserType.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.FormationTable;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;

import java.util.List;
import java.util.Map;

final class LineupSlotAdapter extends FormationTable {
    private HeroChooser screen;

    LineupSlotAdapter(HeroChooser chooser, AtlasSkin viewContext, Map heroMap, RowLayout layout, BattleMode mode, ModeDifficulty starLevel, HeroChooserPanel2 panel, List units, ValueFilter callback) {
        super(viewContext, heroMap, layout, mode, starLevel, panel, callback);
        // screen is assigned only after super returns, so an overridden method called from the
        // FormationTable constructor would see it as null.
        this.screen = chooser;
    }

    @Override
    public final void onPowerChanged(int power, boolean set) {
        // When set is false the displayed power is updated through animateTo; when true it is
        // assigned outright with setValue.
        if(!set) {
            this.screen.fightButton.animateTo(power);
        } else {
            this.screen.fightButton.setValue(power);
        }

    }

    @Override
    public final LineupType getOwnerTeam() {
        // Read on each call, so it follows later changes to chooserType rather than a value fixed
        // at construction.
        return this.screen.chooserType;
    }
}
