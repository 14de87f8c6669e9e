/*
 * Casting skill that rains rock projectiles on randomly chosen enemies, one pick per strike, with
 * strikes half a second apart. refreshChained creates the random source and attaches a stun
 * listener to damageSource. With a chained skill, it also adds that skill's stat X as flat damage.
 * applyEffect schedules a SproutRockSpawner for each strike through a non-blocking timed event,
 * and each spawner launches its rock when the delay expires.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

import java.util.Random;

public class RandomStrikeSkill extends CastingSkill {

    private float spawnHeight;
    private Random random;

    public RandomStrikeSkill() {
        this.spawnHeight = 350.0f;
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A new Random with the default seed is created on each refresh, so the picks differ from
        // run to run.
        this.random = new Random();
        if(this.chainedSkill != null) {
            // Flat bonus example: a chained stat X of 25 adds 25 to every rock hit.
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        }
        this.damageSource.addListener(new RandomStrikeStunEffect(this));
    }

    @Override
    protected final void applyEffect(String animationEvent) {
        Array<BattleUnit> targets = TargetSelector.findEnemies(this.owner);
        int delay;

        // The strike count is stat Y, plus the chained skill's stat Y when one exists. For
        // example, 3 and 2 give delays 0 to 4, which is 0 to 2 seconds. A fractional total such as
        // 2.5 gives 3 strikes, because the loop runs while delay is below it.
        for(delay = 0; (float)delay < SkillStats.getStatY(this) + (this.chainedSkill != null ? SkillStats.getStatY(this.chainedSkill) : 0.0f); delay++) {
            // With no enemies the loop still counts up but schedules nothing.
            if(targets.size > 0) {
                // Picks are made with replacement, so the same enemy can take several rocks.
                BattleUnit target = targets.get(this.random.nextInt(targets.size));
                aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createParallel();

                action
                    .push(aurelienribon.tweenengine.Tween.call(new SproutRockSpawner(this, target)))
                    .delay(0.5f * (float)delay);

                // Each strike gets its own timed event, so strikes are scheduled independently of
                // one another.
                DelayedEffectTask timeout = SimulationFactory.createTimedEvent(this.owner, action);

                timeout.setBlocking(false);
                this.applyEffect(timeout);
            }
        }

        // The enemy array is returned after all strikes are scheduled. Each spawner keeps its own
        // target reference, not the array.
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
