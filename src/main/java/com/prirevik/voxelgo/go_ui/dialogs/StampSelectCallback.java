/*
 * Receives the stamp kind picked in a StampPanel; StampClickListener calls it just before the
 * panel hides.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.LootItemKind;

public interface StampSelectCallback
{
    void onStampSelected( LootItemKind stamp );
}
