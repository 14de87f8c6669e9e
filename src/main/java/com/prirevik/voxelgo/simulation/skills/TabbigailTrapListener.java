/*
 * A hit listener for TabbigailTrapSkill that sets the hit unit's threat to 100 and then damages it
 * with the skill's primary damageSource, not with secondaryDamageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * Sets the threat of the trapped target and damages it.
 */
final class TabbigailTrapListener implements HitListener {

    private TabbigailTrapSkill skill;

    TabbigailTrapListener(TabbigailTrapSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
        target.setThreat(100);
        CombatHelper.doDamage(skill.owner, skill.damageSource, target);
    }
}
