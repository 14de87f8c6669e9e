/*
 * Flips the global FULL_ENERGY debug flag and relabels the screen's energy button to match the new
 * value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;

final class FullEnergyToggleListener extends ChangeListener {
    private CombatSimScreen screen;

    FullEnergyToggleListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        // The map must already hold an entry for this flag, because the Boolean returned by get is
        // unboxed and a null would throw.
        DebugFlags.flags.put(DebugFlag.FULL_ENERGY, Boolean.valueOf(!DebugFlags.flags.get(DebugFlag.FULL_ENERGY).booleanValue()));
        // The label is read back from the map after the write, so it shows the value actually
        // stored.
        this.screen.energyButton.setText(DebugFlags.flags.get(DebugFlag.FULL_ENERGY).booleanValue() ? "Attacker Energy: Full" : "Attacker Energy: 0");
    }
}
