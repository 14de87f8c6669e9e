/*
 * Team predicates: two shared TargetFilter instances, plus static checks on a GameEntity's team
 * number.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

public final class SoundFilters {
    public static final TargetFilter teamOneFilter = new TeamOneFilter();
    public static final TargetFilter teamTwoFilter = new TeamTwoFilter();

    public static boolean isTeamOne(GameEntity entity) {
        return entity.getTeam() == 1;
    }

    public static boolean isTeamTwo(GameEntity entity) {
        return entity.getTeam() == 2;
    }

    public static boolean isPlayerControlled(GameEntity entity) {
        // With an IPosessed buff, a team-1 entity counts. Without one, any entity not on team 1
        // counts; for example, an unbuffed team-2 entity returns true.
        return entity.hasBuffOfType(IPosessed.class) ? entity.getTeam() == 1 : entity.getTeam() != 1;
    }
}
