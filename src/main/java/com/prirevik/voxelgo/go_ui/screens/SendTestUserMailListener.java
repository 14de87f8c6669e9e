/*
 * Debug listener that asks the command dispatcher to run the debug action
 * "sendTestUserMailMessage" for the current user. The action is named only by the ID parameter,
 * and the unit type, loot kind, guild and callback are all passed as null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

final  class SendTestUserMailListener extends ChangeListener {

        private DebugScreen screen;

        SendTestUserMailListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // A new map is built on each click, so parameters never carry over between sends.
            Map<ClientEventParam, String> params = new HashMap<>();
            params.put(ClientEventParam.ID, "sendTestUserMailMessage");
            // With a null GameCallback, no result of the command comes back to this listener.
            CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType) null, (LootItemKind) null, SupportUtils.game.getUser(), (GuildWrapper) null, params, (GameCallback) null);
        }
    }
