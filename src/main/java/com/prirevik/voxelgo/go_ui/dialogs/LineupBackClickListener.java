/*
 * On click, calls the chat panel's openChannel with its own currentChannel and currentChannelId,
 * opening the channel that is already current again.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class LineupBackClickListener extends VisibleClickListener {
    private ChatPanel parentScreen;

    LineupBackClickListener(ChatPanel parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        ChatPanel chatPanel = this.parentScreen;
        chatPanel.openChannel(chatPanel.currentChannel, this.parentScreen.currentChannelId);
    }
}
