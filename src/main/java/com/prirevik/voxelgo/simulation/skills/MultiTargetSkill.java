/*
 * Casting skill that strikes its sorted targets in a timed sequence, cycling through them until a
 * stat-defined hit count is used up, and blinds through a buff copy on its damage source.
 * applyEffect fills hitTargets and queues one AntiheroTargetCallback per hit, passing the hit's
 * index, on a timeline that the owner runs as a timed event. A chained skill sets the damage and
 * adds knockback, a doubled animation and its own buff duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.ConeFilter;

import java.util.Comparator;

public class MultiTargetSkill extends CastingSkill {
    /**
     * Rebuilt on every cast; entry i is the target of the i-th callback.
     */
    final Array<BattleUnit> hitTargets = new Array<>(3);
    private Comparator<BattleUnit> targetComparator = new DistanceComparator(this);

    @Override
    protected final void onInit() {
        super.onInit();
        this.damageSource.addListener(new BuffCopyEffect(new BlindBuff().withIntensity(getActiveLevel()).setDuration(getPowerCost())));
    }

    @Override
    public final void refreshChained() {
        if (this.chainedSkill != null) {
            this.damageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
            this.damageSource.addListener(new KnockbackEffect(this.chainedSkill.getPushDistance()));
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.addFilter(ConeFilter.ofAngle(60.0f).setInUse(false));
        this.primaryProfile.setPicker((TargetPicker) null);
        this.primaryProfile.setAggressive(true);
    }

    @Override
    protected final void applyEffect(String str) {
        int hitCount = (int) SkillStats.getStatY(this);
        // Targets must be non-empty whenever the hit count is positive, since the index below is
        // taken modulo their count.
        this.targets.sort(this.targetComparator);
        this.hitTargets.clear();
        Timeline sequence = Timeline.createSequence();
        // Cycle through the sorted targets, one hit per step with a short pause between
        for (int i = 0; i < hitCount; i++) {
            // For example, two targets A and B with a hit count of 5 give A, B, A, B, A, spread
            // over four 0.075 s pauses.
            this.hitTargets.add(this.targets.get(i % this.targets.size));
            if (i > 0) {
                sequence.pushPause(0.075f);
            }
            sequence.push(Tween.call(new AntiheroTargetCallback(this, i)));
        }
        this.owner.addAction(SimulationFactory.createTimedEvent(this.owner, sequence));
    }

    @Override
    protected final String getAnimationName() {
        return this.chainedSkill != null ? "skill1,skill1" : "skill1";
    }

    @Override
    public final long getBuffDuration() {
        if (this.chainedSkill != null) {
            return this.chainedSkill.getBuffDuration();
        }
        return SkillStats.getCooldown(this.skill);
    }
}
