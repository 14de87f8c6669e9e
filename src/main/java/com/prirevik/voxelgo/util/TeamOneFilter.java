/*
 * TargetFilter that accepts a target on team 1 and ignores the filtering entity; it is shared
 * through SoundFilters.teamOneFilter.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class TeamOneFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity self, BattleUnit target) {
        return target.getTeam() == 1;
    }
}
