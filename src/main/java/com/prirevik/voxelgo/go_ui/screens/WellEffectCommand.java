/*
 * Last step of the well debug flow: applies one chosen RoomEffectType to the chosen dungeon. It
 * closes the selection dialog and draws a single seed. It sends the seed, effect type and mode as
 * a dngWellEffect debug command, then applies the same effect locally with a Random built from
 * that seed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class WellEffectCommand implements SelectionCallback {
    private WellEffectCallback parent;
    /**
     * This field holds the dungeon mode captured when the dialog opened; the local dungeonType in
     * onSelect is a RoomEffectType and shadows it.
     */
    private BattleMode dungeonType;

    WellEffectCommand(WellEffectCallback parent, BattleMode dungeonType) {
        this.parent = parent;
        this.dungeonType = dungeonType;
    }

    @Override
    public final void onSelect(EnumSelectionDialog parent, Enum choice) {
        // The cast relies on the dialog having been built over RoomEffectType.
        RoomEffectType dungeonType = (RoomEffectType) choice;
        // parent here is the selection dialog; it is hidden before dispatch, so it closes even if
        // sending fails.
        parent.hide();

        // Pick a random seed for the well
        BattleMode mode = this.dungeonType;
        long seedBase = RandomUtil.getSharedRandom().nextLong();

        // Tell the server we want to do that
        Map<ClientEventParam, String> args = new HashMap<>();
        args.put(ClientEventParam.ID, "dngWellEffect");
        // The seed goes as decimal text in INDEX and is the same value later passed to new Random
        // for the local roll.
        args.put(ClientEventParam.INDEX, Long.toString(seedBase));
        args.put(ClientEventParam.TYPE, dungeonType.name());
        args.put(ClientEventParam.MODE, mode.name());
        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND,
                (UnitType) null, (LootItemKind) null,
                SupportUtils.game
                    .getUser(),
                    (GuildWrapper) null, args, (GameCallback) null);

        // Try to apply that effect to this dungeon
        DungeonInstance dungeon = SupportUtils.game.getDungeon(mode);
        // With no dungeon instance held for this mode, only the server command goes out.
        if (dungeon != null) {
            // The null argument and trailing true are passed through to DungeonHelper as given.
            DungeonHelper.applyWellEffect(SupportUtils.game.getUser(), SupportUtils.game.getGuild(),
                    dungeon, new Random(seedBase), null, dungeonType, true);
        }
    }

}
