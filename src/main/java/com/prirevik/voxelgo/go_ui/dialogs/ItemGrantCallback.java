package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

/**
 * Supplies the content of an item grant dialog; both getters are read once, when the dialog is
 * built.
 */
public interface ItemGrantCallback {

    /** Called if the confirm button for this dialog is pressed. */
    void onConfirm();

    /** Gets the message to show on the dialog. */
    CharSequence getMessage();

    /** Gets the items and amounts to show on the dialog. */
    Map<LootItemKind, Integer> getItems();

}
