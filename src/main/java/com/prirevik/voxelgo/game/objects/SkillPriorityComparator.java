/*
 * Orders skill instances by the max stacks of their skill, smallest first, with -1 placed after
 * every other value. A null on either side, or equal values, compare as equal.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.Comparator;

final class SkillPriorityComparator implements Comparator {
    SkillPriorityComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SkillInstance skill1 = (SkillInstance) o1;
        SkillInstance skill2 = (SkillInstance) o2;
        if (skill1 == null || skill2 == null) {
            return 0;
        }
        int maxStacks1 = SkillStats.getMaxStacks(skill1.getSkill());
        int maxStacks2 = SkillStats.getMaxStacks(skill2.getSkill());
        if (maxStacks1 == maxStacks2) {
            return 0;
        }
        // For example, 3 sorts before 5, and 5 sorts before -1.
        if (maxStacks1 == -1) {
            return 1;
        }
        if (maxStacks2 == -1) {
            return -1;
        }
        return maxStacks1 - maxStacks2;
    }
}
