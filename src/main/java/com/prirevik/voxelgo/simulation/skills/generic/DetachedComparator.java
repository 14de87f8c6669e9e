/*
 * Sorts battle units by current health, lowest first. Float.compare returns 0 for equal health and
 * places NaN after every number.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class DetachedComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    DetachedComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        return Float.compare(o1.getHealth(), o2.getHealth());
    }
}
