/*
 * Last step of the shrine debug flow: repeats one shrine effect of the chosen PerkType on the
 * chosen dungeon, once per unit of the entered count. Each repetition draws a fresh seed and sends
 * it, with the type and mode, as a dngShrineEffect debug command. It then applies the same effect
 * locally with a Random built from that seed, so the local roll uses exactly the seed that was
 * sent.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.NetworkRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class ShrineStackCountCallback implements CountCallback {
    private ShrineStackCallback parent;
    private PerkType perkType;

    ShrineStackCountCallback(ShrineStackCallback parent, PerkType perkType) {
        this.parent = parent;
        this.perkType = perkType;
    }

    /**
     * A count of 0 or less skips the loop entirely, so nothing is sent or applied.
     */
    @Override
    public final void onCount(NumberInputDialog dialog, int count) {
        // Just call the effect that many times
        for (int i = 0; i < count; i++) {
            BattleMode mode = this.parent.dungeonType;
            PerkType type = this.perkType;
            // A new seed per iteration makes each stack roll on its own; a count of 3 sends three
            // commands carrying three separately drawn seeds.
            long seedBase = RandomUtil.getSharedRandom().nextLong();

            // Tell the server we want to do that
            Map<ClientEventParam, String> args = new HashMap<>();
            args.put(ClientEventParam.ID, "dngShrineEffect");
            // The seed travels in the INDEX slot as decimal text, so -42 becomes "-42", because
            // the argument map holds only strings.
            args.put(ClientEventParam.INDEX, Long.toString(seedBase));
            args.put(ClientEventParam.TYPE, type.name());
            args.put(ClientEventParam.MODE, mode.name());
            // The command is dispatched before the local application, and no callback is passed
            // for its result.
            CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND,
                    (UnitType) null, (LootItemKind) null,
                    SupportUtils.game
                        .getUser(),
                        (GuildWrapper) null, args, (GameCallback) null);

            // Try to apply that effect to this dungeon
            DungeonInstance dungeon = SupportUtils.game.getDungeon(mode);
            // With no dungeon instance held for this mode, only the server command goes out for
            // that repetition.
            if (dungeon != null) {
                try {
                    // Never runs; it only lets the compiler accept catching the checked
                    // ClientErrorException.
                    if (false) {
                        throw (ClientErrorException) null;
                    }
                    // A ClientErrorException from this call goes to NetworkRequests.failRequest,
                    // and the loop still continues with the next stack.
                    DungeonHelper.applyShrineEffect(SupportUtils.game.getUser(), SupportUtils.game.getGuild(),
                            dungeon, new Random(seedBase), type, true);
                } catch (ClientErrorException ex) {
                    NetworkRequests.failRequest(ex);
                }
            }
        }
    }
}
