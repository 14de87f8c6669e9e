/*
 * Damages its target on each interval tick. onAdded records the entity that applied it, and each
 * tick builds an attack from the damage source and passes it to CombatHelper.doDamage. An optional
 * hit cap expires the buff after its last tick. Instances from the same skill merge by the max
 * action, and copyTo carries the hit count, so a copy keeps counting toward the same cap.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleDOT extends SimpleIntervalBuff implements IAddAwareBuff, IDOTBuff, IDebuff, ITransferrable {

    /**
     * Must be set before the first tick or stacking check, since both call getSkill on it.
     */
    protected Attacker damageSource;
    private float accumulatedDamage;
    /** Ticks the DOT may deal before it expires; 0 leaves it to its duration. */
    private int maxHits;
    private int hits;

    @Override
    public void onAdded(GameEntity target, GameEntity source) {
        this.source = source;
    }

    public final SimpleDOT setDamageSource(Attacker attacker) {
        this.damageSource = attacker;
        return this;
    }

    /**
     * Caps the ticks the DOT deals (the skill's max hit count); after the last one it expires.
     */
    public final SimpleDOT setMaxHits(int maxHits) {
        this.maxHits = maxHits;
        return this;
    }

    @Override
    protected void onTick(GameEntity target) {
        // A capped DOT deals nothing past its last hit, even where catch-up ticks remain.
        if (this.maxHits > 0 && this.hits >= this.maxHits) {
            return;
        }
        SkillInstance skill = this.damageSource.getSkill();
        // The context is a pooled copy of a fresh attack, limited to one interval, and it is freed
        // right after its duration is added to accumulatedDamage.
        AttackContext attack = AttackContext.obtain().copyFrom(this.damageSource.createAttack());
        attack.setLimit(true, this.getIntervalMillis());
        CombatHelper.doDamage(this.source, target, attack, skill);
        this.accumulatedDamage += attack.getDuration();
        AttackContext.free(attack);
        this.hits++;
        if (this.maxHits > 0 && this.hits >= this.maxHits) {
            // expire only zeroes the time left; the buff is removed on the next duration update.
            // Any catch-up ticks still pending in this update return early at the check above.
            expire();
        }
    }

    @Override
    protected boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof SimpleDOT && this.damageSource.getSkill() == ((SimpleDOT) buff).damageSource.getSkill();
    }

    @Override
    protected int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.MERGE;
    }

    @Override
    protected int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }

    @Override
    public void copyTo(LabeledBuff buff) {
        super.copyTo(buff);
        SimpleDOT dot = (SimpleDOT) buff;
        dot.damageSource = this.damageSource;
        dot.accumulatedDamage = this.accumulatedDamage;
        dot.maxHits = this.maxHits;
        dot.hits = this.hits;
    }

    @Override
    public void onTransfer(BuffTarget target) {
    }
}
