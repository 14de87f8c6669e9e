/*
 * A casting skill that targets every in-bounds unit and plays a three-part animation. Only the
 * "vfx" event acts. It shuffles the targets with the owner's random source. It then queues, per
 * target, a timed event that runs a MotherNatureProjectileSpawner after an index-scaled delay.
 * onInit turns on the damage context trigger and adds an on-kill handler to the shared damage
 * source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import aurelienribon.tweenengine.Tween;

public class MotherNatureSkill1 extends CastingSkill {
    @Override
    protected final void onInit() {
        super.onInit();
        this.damageSource.getContext().trigger(true);
        this.damageSource.addListener(new OnKillHandler());
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // Clearing first drops any inherited filters, leaving inBounds as the only one.
        this.primaryProfile.getFilters().clear();
        this.primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1start,skill1loop,skill1end";
    }

    @Override
    protected final void applyEffect(String event) {
        if("vfx".equals(event)) {
            java.util.Random random = this.owner.getOwner().getRandom();
            // This is a Fisher-Yates shuffle. It stops at i > 0 because index 0 has nothing left
            // to swap with. An empty or single-entry list is left as is.
            for(int i = this.targets.size - 1; i > 0; --i) {
                this.targets.swap(i, random.nextInt(i + 1));
            }

            // one projectile per target, each launched after a random, index-scaled delay
            for(int i = 0; i < this.targets.size; ++i) {
                BattleUnit unit = this.targets.get(i);
                // Delay is in milliseconds: the first target always waits 50. The fourth target (i
                // = 3) with a roll of 20 waits 20 × 3 + 50 = 110.
                long delay = this.owner.getOwner().getRandom().nextInt(50) * i + 50;
                MotherNatureProjectileSpawner projectileSpawner = new MotherNatureProjectileSpawner(this, unit, i, delay);
                // The tween takes seconds, so milliseconds are divided by 1000. The event is
                // queued on the owner, not on any projectile.
                DelayedEffectTask timedTask = SimulationFactory.createTimedEvent(this.owner, Tween.call(projectileSpawner).delay(delay / 1000.0F));
                this.owner.addQueuedAction(timedTask);
            }
        }

    }
}
