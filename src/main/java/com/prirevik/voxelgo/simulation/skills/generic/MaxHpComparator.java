/*
 * Sorts battle units by maximum HP in ascending order.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class MaxHpComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    MaxHpComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        float hp1 = o1.getMaxHP();
        float hp2 = o2.getMaxHP();
        // This is the natural order. Max HP of 400 and 900 gives compare(400, 900) < 0, so the
        // unit with the smaller maximum sorts first.
        return Float.compare(hp1, hp2);
    }
}
