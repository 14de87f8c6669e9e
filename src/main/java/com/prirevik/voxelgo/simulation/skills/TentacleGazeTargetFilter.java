/*
 * Target filter that matches only units carrying a TentacleGazeDamageBuff. The test looks at the
 * target alone.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class TentacleGazeTargetFilter implements TargetFilter {
    private TentacleGazeSkill2 owner;

    TentacleGazeTargetFilter(TentacleGazeSkill2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matches(GameEntity source, BattleUnit target) {
        // The source argument plays no part in the match, so the result is the same for any
        // caster.
        boolean isGazeUp = target.hasBuffOfType(TentacleGazeSkill$TentacleGazeDamageBuff.class);
        return isGazeUp;
    }
}
