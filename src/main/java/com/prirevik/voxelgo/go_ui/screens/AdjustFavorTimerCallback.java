/*
 * Turns a number typed into a NumberInputDialog into a DEBUG_COMMAND for the current user. The
 * command goes through CommandDispatcher.processPlayerCommand with a two-entry parameter map: the
 * count converted from minutes to milliseconds, and the fixed action ID.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

final class AdjustFavorTimerCallback implements CountCallback {
    private DebugScreen screen;

    AdjustFavorTimerCallback(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onCount(NumberInputDialog dialog, int count) {
        // The 60L factor makes the product long, so a count of 40000 gives 2400000000 instead of
        // overflowing int, and 5 gives 300000.
        Map<ClientEventParam, String> params = new HashMap<>();
        // count is in minutes, sent as milliseconds
        params.put(ClientEventParam.COUNT, Long.toString(count * 60L * 1000));
        params.put(ClientEventParam.ID, "adjustFavorTimer");

        // Unit type, loot kind, guild and callback are null, so only the user and params shape the
        // command and no completion callback is registered.
        CommandDispatcher.processPlayerCommand(
            Command.DEBUG_COMMAND, 
            (UnitType) null, 
            (LootItemKind) null, 
            SupportUtils.game.getUser(), 
            (GuildWrapper) null, 
            params, 
            (GameCallback) null);
    }
}
