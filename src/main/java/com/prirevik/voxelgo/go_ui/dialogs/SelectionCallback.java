/*
 * Callback contract for a picker; it reports a LootItemKind through onHeroSelected or a
 * PrestigeItemType through onItemSelected.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

public interface SelectionCallback
{
    void onHeroSelected( LootItemKind type );
    void onItemSelected( PrestigeItemType type );
}
