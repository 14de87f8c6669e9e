/*
 * Comparator that orders units by squared distance from the SparkPhoenixSkill2 owner, nearest
 * first. Equal distances compare as 0.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class SparkOrbDistanceComparator implements Comparator<BattleUnit> {

    private SparkPhoenixSkill2$SparkPhoenixOrbs orbs;

    SparkOrbDistanceComparator(SparkPhoenixSkill2$SparkPhoenixOrbs orbs) {
        this.orbs = orbs;
    }

    @Override
    public final int compare(BattleUnit orb1, BattleUnit orb2) {
        // Squared distance keeps the same order as true distance without a square root. For
        // example, units 3 and 4 away give 9 and 16, so the first unit sorts ahead. orbs.skill
        // must be a SparkPhoenixSkill2, or the cast fails.
        float locDist1 = ((SparkPhoenixSkill2) this.orbs.skill).owner.getPosition().dst2(orb1.getPosition());
        float locDist2 = ((SparkPhoenixSkill2) this.orbs.skill).owner.getPosition().dst2(orb2.getPosition());
        if(locDist1 != locDist2) {
            return locDist1 < locDist2 ? -1 : 1;
        }
        return 0;
    }
}
