/*
 * Runs when a mode is chosen for the dungeon upgrade action. The DEBUG_COMMAND goes out first,
 * carrying only the ID and the mode name. Then the game's current dungeon for that mode has its
 * battles converted to boss battles.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.screens.DebugScreen.DebugFloorsWindow;
import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the dngUpgradeBattles debug command for the given mode and passes that mode's dungeon to DungeonHelper.
 */
final class DungeonUpgradeDebugCommand implements DungeonActionCallback {
    private DebugFloorsWindow screen;

    DungeonUpgradeDebugCommand(DebugFloorsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void onDungeonCommand(BattleMode gameMode, UnitType upgradeUnit, ModeDifficulty upgradeStar) {
        Map<ClientEventParam, String> eventParams = new HashMap<>();
        eventParams.put(ClientEventParam.ID, "dngUpgradeBattles");
        // The mode is sent by its enum name, so DUNGEON_EPIC becomes the string DUNGEON_EPIC.
        eventParams.put(ClientEventParam.MODE, gameMode.name());

        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, eventParams, (GameCallback)null);
        DungeonInstance endlessDungeon = SupportUtils.game.getDungeon(gameMode);
        // A mode with no current dungeon only gets the command, with no local conversion.
        if (endlessDungeon != null) {
            DungeonHelper.convertBattlesToBossBattles(endlessDungeon);
        }
    }
}
