package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

/**
 * Supplies a cost dialog's content; the getters are read once when the dialog is built.
 */
public interface CostCallback {

    /** Called if the confirm button for this dialog is pressed. */
    void onConfirm();

    /** Gets the costs to show on the dialog, by resource type. */
    Map<ResourceType, Long> getCosts();

    /** Gets the message to show on the dialog. */
    CharSequence getMessage();

}
