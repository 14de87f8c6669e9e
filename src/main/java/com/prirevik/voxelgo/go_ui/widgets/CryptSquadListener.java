/*
 * Callback for CryptSquadTable. onRefresh runs after a rebuild when the unit or target slot
 * changed, or when a refresh was forced.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

public interface CryptSquadListener {
    void onRefresh();

    void onHeroSelected(UnitData heroData, LootItemKind selectedHero, SlotNumber newInv);
}
