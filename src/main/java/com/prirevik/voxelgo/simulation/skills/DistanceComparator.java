/*
 * Orders battle units by their distance from the owner of a MultiTargetSkill, nearest first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class DistanceComparator implements Comparator {

    private MultiTargetSkill center;
    DistanceComparator(MultiTargetSkill skill) {
        this.center = skill;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BattleUnit first = (BattleUnit)o1;
        BattleUnit second = (BattleUnit)o2;
        // Squared distances keep the same order as real distances without taking a square root.
        // For distances 3 and 4 it compares 9 with 16 and returns -1.
        float firstDistance = this.center.owner.getPosition().dst2(first.getPosition());
        float secondDistance = this.center.owner.getPosition().dst2(second.getPosition());
        return firstDistance == secondDistance?0:(firstDistance < secondDistance?-1:1);
    }

}
