/*
 * A buff used only for visuals: on each interval tick it sends a particle effect at the holder's
 * position, with offset scale arguments of 1.0. It implements the solo and unclearable buff
 * interfaces, and the tick timing comes from SimpleIntervalBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BEEP_BORP_Skill1$BeepBorpHeroVFX extends SimpleIntervalBuff implements ISoloStatus, IUnclearableBuff, LabeledBuff {
    @Override
    protected final void onTick(GameEntity entity) {
        // The position is read again on every tick, so each burst appears where the holder is at
        // that moment.
        EventBus.send(EffectFactory.createOffsetConfig(entity.getPosition(), ParticleEffect2.Alien_Skill1_Ally, 1.0f, 1.0f));
    }
}
