/*
 * Orders integer cosmetic set ids by the declaration order of their collection bonus type. Within
 * one type, ELITE_CAMPAIGN_RAID_CHANCES ids compare by the first chapter of their range, and all
 * other types compare by quest title string.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusType;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;

import java.util.Comparator;

final class CosmeticIdComparator implements Comparator {
    CosmeticIdComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        Integer i1 = (Integer) o1;
        Integer i2 = (Integer) o2;
        CollectionBonusType t1 = CosmeticsStats.getCollectionBonusType(i1);
        CollectionBonusType t2 = CosmeticsStats.getCollectionBonusType(i2);
        if (t1 == t2) {
            // The chapter starts are compared as Integers, so chapter 2 sorts before chapter 10,
            // as it would not if they were compared as text.
            return t1 == CollectionBonusType.ELITE_CAMPAIGN_RAID_CHANCES
                    ? ((Integer) QuestManager.getChapterRange(i1).getFirst()).compareTo((Integer) QuestManager.getChapterRange(i2).getFirst())
                    : QuestManager.getQuestTitle(i1).compareTo(QuestManager.getQuestTitle(i2));
        }
        // When the types differ, the type alone decides the order.
        return t1.compareTo(t2);
    }
}
