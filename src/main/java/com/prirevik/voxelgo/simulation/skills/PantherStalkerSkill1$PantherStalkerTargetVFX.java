/*
 * Interval buff that, on each tick, sends a smoke particle event anchored to the unit carrying it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PantherStalkerSkill1$PantherStalkerTargetVFX
    extends SimpleIntervalBuff
    implements LabeledBuff {
    private PantherStalkerSkill1 skill;

    public PantherStalkerSkill1$PantherStalkerTargetVFX(PantherStalkerSkill1 skill) {
        this.skill = skill;
    }

    @Override
    protected final void onTick(GameEntity gameUnit) {
        // Sent with -1 and true, unlike the skill's own smoke puffs, which pass 1 and false; tick
        // spacing comes from SimpleIntervalBuff.
        com.prirevik.voxelgo.game.effects.EventBus.send(EffectFactory.createTimingState(gameUnit, ParticleEffect2.PantherStalker_skill1_smoke, -1L, true, false, 1.0f));
    }

}
