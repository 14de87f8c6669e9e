package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class TagTeamPairFilter implements TargetFilter {

    // Determines whether or not the given target is a member of the attacker's pair.
    @Override
    public final boolean matches(GameEntity target, BattleUnit attacker) {

        // Entities that are not BattleUnits never match.
        if (target instanceof BattleUnit) {
            final BattleUnit targetUnit = (BattleUnit) target;
            final BattleUnit targetOwner = targetUnit.getOwnerUnit();
            final BattleUnit attackerOwner = attacker.getOwnerUnit();

            // One of them must own the other, the attacker must pass the partner check and be alive.
            if ((targetOwner == attacker || attackerOwner == targetUnit) && TagTeamSkill.hasGraftorcPartner(attacker.getSummonCount())
                    && attacker.getHealth() > 0) {
                return true;
            }

        }
        return false;
    }
}
