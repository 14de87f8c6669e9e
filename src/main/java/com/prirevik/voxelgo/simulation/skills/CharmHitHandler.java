/*
 * On each hit, charms the target over to the team of the skill's unit for the skill's power cost,
 * and plays a stun particle on it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class CharmHitHandler implements HitListener {
    
    /**
     * Holds the skill. owner.owner is the unit that owns the skill, whose team and identity the
     * charm uses.
     */
    private CharmSkill2 owner;

    CharmHitHandler(CharmSkill2 skill) {
        owner = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext result) {
        // The buff is credited to the skill's unit, and its duration is taken from the skill at
        // the moment of the hit.
        target.addBuff(new CharmBuff(owner.owner.getTeam(), 1.0f, owner.owner).setDuration(owner.getPowerCost()), owner.owner);
        EventBus.dispatch(EffectFactory.createTargetConfig(target, ParticleEffect2.Minotaur_Skill2_Stun));
    }

}
