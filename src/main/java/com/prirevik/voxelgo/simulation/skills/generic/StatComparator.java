/*
 * Sorts battle units by threat, lowest first. Units with equal threat compare as 0.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class StatComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    StatComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        return Float.compare(o1.getThreat(), o2.getThreat());
    }
}
