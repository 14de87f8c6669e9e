/*
 * Area buff that ticks every 1000 ms, damaging enemies within range 100 of the holder. On each
 * tick it also sends a burning-aura particle effect for the holder.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class DungeonBurningAuraBuff extends AOEOT implements IBuff {

    public DungeonBurningAuraBuff(int dps, int magicTier) {
        setInterval(1000);
        // dps goes into the skill builder as the physical attack amount, and 100 is the self
        // range.
        setAttacker(SkillBuilder.forDamageType(DamageType.PHYSICAL, dps), 100);
    }

    @Override
    protected final void onTick(GameEntity source) {
        // Damage is dealt first, then the effect is sent, even when no enemy was hit.
        super.onTick(source);
        EventBus.send(EffectFactory.createTargetConfig(source, ParticleEffect2.BurningAura));
    }
}
