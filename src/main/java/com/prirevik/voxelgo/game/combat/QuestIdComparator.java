/*
 * Orders boxed quest ids by their QuestStats sort index, lowest first, and breaks ties by
 * comparing the ids themselves.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.quests.QuestStats;

import java.util.Comparator;

final class QuestIdComparator implements Comparator {
    QuestIdComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object object, Object object2) {
        Integer num = (Integer) object;
        Integer num2 = (Integer) object2;
        int sortIndex = QuestStats.getSortIndex(num.intValue());
        int sortIndex2 = QuestStats.getSortIndex(num2.intValue());
        if (sortIndex < sortIndex2) {
            return -1;
        }
        if (sortIndex > sortIndex2) {
            return 1;
        }
        // Equal sort indexes fall back to id order, e.g. ids 7 and 4 sharing one index sort as 4,
        // 7.
        return num.compareTo(num2);
    }
}
