package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import java.util.Comparator;

/**
 * Orders units nearest first by the distance a skill's range is measured in: edge to edge from the
 * skill owner (see isTargetInRange), where DistanceComparator measures between positions.
 */
final class RangeComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    RangeComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        return Float.compare(AiDispatcher.distance(owner.owner, o1), AiDispatcher.distance(owner.owner, o2));
    }
}
