/*
 * Sorts equipment slots by star count, highest first, by comparing the second slot's count against
 * the first's; an argument that is not a slot fails the cast.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.EquipmentSlot;

import java.util.Comparator;

final class EnchantLevelComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        EquipmentSlot slot1 = (EquipmentSlot) object1;
        EquipmentSlot slot2 = (EquipmentSlot) object2;
        return Integer.compare(slot2.getCount(), slot1.getCount());
    }
}
