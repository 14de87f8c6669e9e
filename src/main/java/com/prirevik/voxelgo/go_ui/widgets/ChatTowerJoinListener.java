/*
 * Handles clicks on the active war stamina button: each click builds a new WarStaminaDialog2 from
 * the chat entry's inner message and shows it. The stored row is not used.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog2;

final class ChatTowerJoinListener
extends VisibleClickListener {
    private ChatMessageRow row;
    private GuildEntry message;

    ChatTowerJoinListener(ChatMessageRow row, GuildEntry message) {
        this.row = row;
        this.message = message;
    }

    @Override
    public final void onClick(InputEvent event) {
        WarStaminaDialog2 attackDialog = new WarStaminaDialog2(this.message.message);
        attackDialog.show();
    }
}
