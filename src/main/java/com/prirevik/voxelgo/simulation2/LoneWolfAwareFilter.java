package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.IConspirator;
import com.prirevik.voxelgo.game.buff.ILoneWolf;
import com.prirevik.voxelgo.game.buff.IPariah;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter for the attacker's own side that also considers lone wolf,
 * pariah, conspirator and possession mechanics.
 * Always matches the attacker itself.
 */
final class LoneWolfAwareFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        // Self always matches, before any buff checks.
        if (attacker == target) {
            return true;
        }
        // Lone wolf is checked before conspirator, so a target with both buffs is rejected.
        if (target.hasBuffOfType(ILoneWolf.class)) {
            return false;
        }
        if (target.hasBuffOfType(IPariah.class)) {
            return false;
        }
        // A conspirator matches regardless of team or possession.
        if (target.hasBuffOfType(IConspirator.class)) {
            return true;
        }
        if (attacker.hasBuffOfType(IPosessed.class)) {
            return attacker.getTeam() != target.getTeam();
        }
        return attacker.getTeam() == target.getTeam();
    }
}
