package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Callback that acts on a dungeon mode with a unit type and star level.
 */
interface DungeonActionCallback {
    /**
     * Implementations may ignore the unit type and star level.
     */
    public void onDungeonCommand(BattleMode gameMode, UnitType upgradeUnit, ModeDifficulty upgradeStar);
}
