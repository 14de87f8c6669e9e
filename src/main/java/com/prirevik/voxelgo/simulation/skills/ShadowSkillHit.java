/*
 * Post-hit listener for ShadowSkill projectiles. It slows the unit hit for the skill's power cost,
 * credited to the hit's source. It then sends an offset particle effect and a labeled
 * frame-sequence impact event on that unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;

final class ShadowSkillHit implements HitListener {

    private ShadowSkill owner;

    ShadowSkillHit(ShadowSkill owner) {
        this.owner = owner;
    }

    @Override
    public void onHit(GameEntity source, GameEntity target, AttackContext context) {
        // The Slow is built with its no-argument constructor, so its strength comes from Slow's
        // defaults rather than from a skill stat.
        target.addBuff(new Slow().setDuration(owner.getPowerCost()), source);
        EventBus.send(EffectFactory.createOffsetConfig(target, ParticleEffect2.DarkMagicalGirl_Skill1_Hit, 0.3f, 1f));
        EventBus.send(EffectFactory.createLabeledEntityEvent(target, FrameSequences.getPath("dark_magical_girl_skill1_impact")));
    }

}
