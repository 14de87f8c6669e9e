/*
 * Rebuilds the Quests tab of QuestChatScreen when portal-lords data changes. The screen registers
 * one instance on the event bus while its listeners are active.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class QuestEventListener implements EventListener2 {
    private QuestChatScreen screen;

    QuestEventListener(QuestChatScreen questChatScreen) {
        this.screen = questChatScreen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast holds because the listener is registered for SlotState. A refresh happens only
        // for the PORTAL_LORDS_UPDATED count and only while the quests view (id 1) is showing.
        if (((SlotState) event).getCount() == BattleFeature.PORTAL_LORDS_UPDATED && this.screen.currentChannelId == 1 && this.screen.currentChannel == ChatChannel.PORTAL_LORDS) {
            this.screen.switchChannel(ChatChannel.PORTAL_LORDS, 1L, true);
        }
    }
}
