/*
 * Supplies the TeamLevel predicate's names, the levels from the owner's minLevel to the maximum
 * team level, and labels a context with its raw team level.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

import java.util.HashSet;
import java.util.Set;

final class TeamLevelOptions extends AbstractNameSet {
	private TeamConditions owner;
	TeamLevelOptions(TeamConditions parent) {
		super();
		this.owner = parent;
	}

	@Override
    public String label(Object context) {
        return Integer.toString(((ConditionContext) context).getTeam().getTeamLevelRaw());
    }

    @Override
    protected Set<String> loadDefaultNames() {
        Set<String> set = new HashSet<String>();
        // With minLevel 1 and a maximum of 3 this gives {"1","2","3"}; a minLevel above the
        // maximum gives an empty set.
        for (int i = owner.minLevel; i <= TeamLevelStats.getMaxLevel(); i++) {
            set.add(""+i);
        }
        return set;
    }
}
