/*
 * Callback that receives the item chosen in the gear picker.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ItemType;

public interface GearSelectListener {
    void onSelect(ItemType item);
}
