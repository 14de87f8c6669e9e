/*
 * An equipped item with its LootItemKind, a UnitType status and a settable count. Hero.getItems
 * and Hero.findSkillSlot return these.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

public interface EquipmentSlot
{
    LootItemKind getKind ();

    UnitType getStatus ();

    void setCount (int count);

    int getCount ();
}
