package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

/**
 * Orders units by their distance from the owning skill's current target, nearest first.
 */
final class TargetDistanceComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    TargetDistanceComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        // With no target, or a target with no facing direction, every pair compares as equal and
        // distance is not used.
        if(this.owner.target == null) {
            return 0;
        } else if(this.owner.target.getFacingDirection() == null) {
            return 0;
        } else {
            // Closest to the skill's current target first
            float dist1 = this.owner.target.getPosition().dst(o1.getPosition());
            float dist2 = this.owner.target.getPosition().dst(o2.getPosition());
            return Float.compare(dist1, dist2);
        }
    }
}
