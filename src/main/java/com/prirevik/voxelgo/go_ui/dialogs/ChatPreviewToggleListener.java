/*
 * Flips the chat-preview flag held on a ChatPanel when clicked, stores it under "ChatPreviews" in
 * the panel's preferences and toggles the button so its checked state follows the flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ChatPreviewToggleListener extends VisibleClickListener {
    private ChatPanel settings;
    private Button previewButton;

    ChatPreviewToggleListener(ChatPanel settings, Button previewButton) {
        this.settings = settings;
        this.previewButton = previewButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        settings.chatPreviews = !settings.chatPreviews;
        settings.prefs.putBoolean("ChatPreviews", settings.chatPreviews);
        // Flushing writes the stored value out now; a put alone is not yet persisted.
        settings.prefs.flush();
        previewButton.toggle();
    }
}
