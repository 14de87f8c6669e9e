/*
 * Inserts a chosen stamp's key into the message field, padded with spaces, then refocuses the
 * field and reopens the on-screen keyboard.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class NameInputCallback implements StampSelectCallback {
    private PurchaseClickListener owner;

    NameInputCallback(PurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStampSelected(LootItemKind item) {
        // Text is appended at the end, not at the cursor; for example, "hi" becomes "hi KEY ",
        // using the key given for the stamp.
        owner.owner.messageField.setText(owner.owner.messageField.getText() + " " + StampPanel.keyFor(item) + " ");
        SupportUtils.game.getStage().setKeyboardFocus(owner.owner.messageField);
        owner.owner.messageField.getOnscreenKeyboard().show(true);
    }
}
