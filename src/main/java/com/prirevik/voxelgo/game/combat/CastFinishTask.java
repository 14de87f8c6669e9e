/*
 * Finishes a unit's cast as a deferred Runnable. It lifts the casting freeze and, when the
 * configured duration is positive, grants a Steadfast buff credited to the source entity. It then
 * resets the unit's action queue, broadcasts hero and entity events, and queues a hit animation.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;

final class CastFinishTask implements Runnable
{
    private BattleUnit unit;
    private GameEntity source;
    
    CastFinishTask(final BattleUnit unit, final GameEntity source) {
        super();
        this.unit = unit;
        this.source = source;
    }
    
    @Override
    public final void run() {
        this.unit.removeBuffsOfType(CastingFreeze.class);
        final int steadfastDuration = SkillStats.getSteadfastDuration();
        // A zero or negative duration skips the Steadfast buff entirely.
        if (steadfastDuration > 0) {
            this.unit.addBuff(new SteadfastBuff().setDuration(steadfastDuration), this.source);
        }
        // The queue is cleared before the hit effect is added, so that effect is not dropped by
        // this call.
        this.unit.clearActions(false);
        EventBus.send(EffectFactory.createHeroEvent(this.unit));
        EventBus.send(EffectFactory.createEntityEvent(this.unit));
        // The playback factor is 0.6 for unit types with the Kaiju skill enabled, otherwise 1.0.
        this.unit.addAction(SimulationFactory.createStringScaledEffect(this.unit, AnimationState.hitClip(this.unit), 1, KaijuSkillHelper.isKaijuEnabled(this.unit.getUnitType()) ? 0.6f : 1.0f, false));
    }
}
