/*
 * Hit listener that posts an impact particle effect on the defender, at its hit location, through
 * the event bus. It changes no combat state and never reads the stored passive.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class GooseAttackImpactListener implements HitListener {

    private GooseAttackPassive passive;

    GooseAttackImpactListener(GooseAttackPassive passive) {
        this.passive = passive;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {
        EventBus.send(EffectFactory.createTargetConfig(defender, defender.getHitLocationType(), ParticleEffect2.Goose_Attack_Impact));
    }
}
