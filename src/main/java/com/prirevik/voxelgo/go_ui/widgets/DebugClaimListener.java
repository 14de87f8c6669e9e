/*
 * Adds a debug shortcut that completes a quest on the spot. On click it sends a debug command to
 * the command dispatcher for the current user, then refreshes whatever screen is on top.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener for the debug claim button in the quest panel.
 */
final class DebugClaimListener extends VisibleClickListener {

    private QuestRow row;

    DebugClaimListener(QuestRow aQuestRow) {
        row = aQuestRow;
    }

    @Override
    public final void onClick(InputEvent event) {
        int questId = row.questId;
        
        // The quest id travels as a string under COUNT, and ID names the debug action; for quest
        // 12 the map holds COUNT "12" and ID "completeQuest".
        Map<ClientEventParam, String> params = new HashMap<>();
        params.put(ClientEventParam.COUNT, Integer.toString(questId));
        params.put(ClientEventParam.ID, "completeQuest");

        // Unit type, loot kind, guild and callback are passed as null, so nothing here waits for
        // the command's result before the refresh below.
        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND,
            (UnitType) null,
            (LootItemKind)null, 
            SupportUtils.game.getUser(),
            (GuildWrapper)null,
            params,
            (GameCallback) null);
        
        // Refreshes the top screen straight after dispatching.
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
    }

}
