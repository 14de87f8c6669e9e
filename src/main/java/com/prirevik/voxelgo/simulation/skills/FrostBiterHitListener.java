package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * Listener knocking the target back by the skill's push distance.
 */
final class FrostBiterHitListener implements HitListener {

    private FrostBiterSkill2 skill;

    FrostBiterHitListener(FrostBiterSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {
        // Scaled by the skill's push distance.
        CombatHelper.knockback(skill.owner, defender, skill.getPushDistance());
    }

}
