/*
 * Answers a dungeon command by opening a selection dialog over the CombatEffectType constants that
 * DebugScreen.enumFilter lets through. The choice goes to a DebugTrapEffectCallback built from
 * this listener and the command's battle mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class AttackResultListener implements DungeonActionCallback {
    private PendingActionListener screen;

    AttackResultListener(PendingActionListener parent) {
        this.screen = parent;
    }

    @Override
    public final void onDungeonCommand(BattleMode mode, UnitType unitType, ModeDifficulty starLevel) {
        (new EnumSelectionDialog<>(CombatEffectType.class, DebugScreen.enumFilter(CombatEffectType.class), new DebugTrapEffectCallback(this, mode))).show();
    }
}
