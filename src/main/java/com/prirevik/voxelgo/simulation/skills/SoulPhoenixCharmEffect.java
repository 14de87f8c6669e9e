/*
 * Hit listener that shows a heart sparkle particle at the target's hit location and then applies a
 * SoulPhoenixCharm. The charm lasts the skill's power cost and is credited to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class SoulPhoenixCharmEffect implements HitListener {

    private SoulPhoenixSkill1 skill;

    SoulPhoenixCharmEffect(SoulPhoenixSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
        // The visual is dispatched before the buff is added, so the particle appears even if the
        // target's addBuff handling rejects the charm.
        EventBus.dispatch(EffectFactory.createTargetConfig(target, "HitLocation", ParticleEffect2.HeartPhoenix_skill2_heartsparkles, -1.0f, 2.0f, true, false));
        // The charm is built with the skill, the values 0.0 and 0.5, and the owner.
        target.addBuff(new SoulPhoenixSkill1$SoulPhoenixCharm(this.skill, 0.0f, 0.5f, this.skill.owner).setDuration(this.skill.getPowerCost()), this.skill.owner);
    }
}
