/*
 * A slow that ends in sleep: when its time runs out, or when expire() is called, it puts a
 * SleepDebuff on the stored target. The sleep takes its hit count from stat W and its duration
 * from stat Z of the owning skill, and its source is that skill's owner. The expired flag joins
 * the two paths: expire() adds the sleep and zeroes the remaining time, and the next onUpdate then
 * only removes the buff, so a single sleep is given. A new BeeatriceSlow replaces an existing one
 * rather than stacking with it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.HailWhaleSlow;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class BEEATRICE_Skill2$BeeatriceSlow extends Slow {
    private BEEATRICE_Skill2 owner;
    private GameEntity target;
    private CastingSkill source;

    public BEEATRICE_Skill2$BeeatriceSlow(BEEATRICE_Skill2 owner2, float slowPercent, float slowDuration, GameEntity target2, CastingSkill source2, BattleUnit attacker) {
        super(slowPercent, slowDuration);
        this.owner = owner2;
        this.target = target2;
        this.source = source2;
        // The attacking unit is recorded as the slow's source, while the later sleep names the
        // skill owner's owner as its source.
        this.setSource(attacker);
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff b, GameEntity entity) {
        // Counts only another BeeatriceSlow as the same buff, and the stack rule then replaces it.
        return b instanceof BEEATRICE_Skill2$BeeatriceSlow;
    }

    @Override
    protected final int getStackRule(LabeledBuff newBuff, GameEntity entity) {
        return BuffResult2.REPLACE;
    }

    @Override
    public final void onUpdate(GameEntity entity, long deltaTime) {
        // Time is counted down when the duration is not -1, or once expire() has run; expire()
        // sets the remaining time to 0, so the next update goes straight to the removal branch.
        if (this.durationMillis != -1 || this.expired) {
            this.remainingMillis -= deltaTime;
            // For example, 300 ms left and a 500 ms tick gives -200, which is clamped to 0 before
            // the sleep and removal.
            if (this.remainingMillis <= 0) {
                this.remainingMillis = 0;
                // Without a target there is nothing to put to sleep or to remove the buff from, so
                // the update ends here.
                if (this.target == null) {
                    return;
                }
                // when the slow runs out the target falls asleep; expire() has already added it
                if (!this.expired) {
                    // Stat W is cast to int to give the number of hits, so a value of 2.9 gives 2.
                    this.target.addBuff(new SleepDebuff().setHitsRemaining((int) SkillStats.getStatW(this.owner)).setDurationSeconds(SkillStats.getStatZ(this.owner)), this.owner.owner);
                }
                this.target.removeBuff(this);
            }
        }
    }

    @Override
    public final void expire() {
        // With a null target, expire() does nothing: expired stays false and the timer keeps
        // running as before.
        if (this.target != null) {
            this.target.addBuff(new SleepDebuff().setHitsRemaining((int) SkillStats.getStatW(this.owner)).setDurationSeconds(SkillStats.getStatZ(this.owner)), this.owner.owner);
            this.remainingMillis = 0;
            this.expired = true;
        }
    }
}
