/*
 * Orders disabled-skill entries by their unit field, and by skill only when the units compare
 * equal, using each field's own compareTo.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;

import java.util.Comparator;

final class MessageKeyComparator implements Comparator<DungeonDisabledSkill> {
    @Override
    public final int compare(DungeonDisabledSkill o1, DungeonDisabledSkill o2) {
        int byType = o1.unit.compareTo(o2.unit);
        if (byType == 0) {
            return o1.skill.compareTo(o2.skill);
        }
        return byType;
    }
}
