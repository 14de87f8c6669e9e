/*
 * Hits come from performAttack (one each) and from the ferocity buff's onKill (the W stat each).
 * addHits keeps a running total and compares it to tier thresholds that are multiples of the
 * rounded Z stat. Crossing a threshold writes tier × X attack damage and tier × Y attack speed
 * modifier into statBonuses, which the ferocity buff reports, then recalculates the owner's stats.
 * The first tier-up also starts a group effect that plays the skill2 animation with a scale pulse.
 * onInit clears the bonuses and counters and replaces the owner's ferocity buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

/**
 * Counts hits and kills; each completed tier raises the owner's attack damage and attack speed.
 */
public class WorgenSkill2 extends TimedSkill {

    private SkillBuilder skillBuilder;
    /**
     * Set on each tier-up: 2 when one addHits call brought at least twice the stack size,
     * otherwise 1.
     */
    private float damageMultiplier = 1;
    private final WorgenSkillEndTask endTask = new WorgenSkillEndTask(this, (byte) 0);
    /**
     * -1 until the first tier-up stores the group effect's timestamp; onInit does not reset it.
     */
    long effectHandle = -1;
    private int accumulated = 0;
    /** Time the skill's active phase has run; WorgenSkillEndTask puts it back to zero. */
    long activeTime = 0;
    /** The buff of the skill's active phase, which WorgenSkillEndTask takes off the owner. */
    LabeledBuff activeBuff;
    private int tier = 0;
    
    /**
     * Keys hold tier-scaled totals that are replaced on each tier-up, not accumulated.
     */
    ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<ItemStat>();
    /**
     * The owner's base scale: set from unitScale in onInit, copied by onLinked, and used as the
     * pulse's start and end.
     */
    final Vector3 scale = new Vector3();
    
    @Override
    public void refreshChained() {
        // Puts the owner back at the stored base scale on every refresh.
        owner.setScale(scale);
        if (chainedSkill != null) {
            skillBuilder = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
        }
    }

    /*
     * Counts one hit; with a chained skill, the owner also takes damage equal to the hit count.
     */
    public void performAttack() {
        // Counted before the damage, so it is included, e.g. a total of 4 becomes 5 and the owner
        // takes 5.
        addHits(1);
        if (chainedSkill != null) {
            skillBuilder.fixedDamage((float) accumulated);
            // The owner is both the source and the target of this damage.
            CombatHelper.doDamage(owner, owner, skillBuilder, this);
        }
    }
    
    void addHits(int numHits) {
        accumulated += numHits;
        
        int maxStacks = MathUtils.roundPositive(SkillStats.getStatZ(this));
        // A Z stat that rounds to 0 disables tiers, but hits still accumulate.
        if (maxStacks == 0)
            return;
        
        // With a stack size of 5 at tier 0 the threshold is 5; jumping from 3 to 12 gives tier 12
        // / 5 = 2 and skips tier 1.
        if (accumulated >= (tier + 1) * maxStacks) {
            damageMultiplier = (numHits >= (maxStacks << 1) ? 2 : 1);
            // Integer division sets the new tier directly from the total.
            updateTier(accumulated / maxStacks);
        }
    }

    private void notifyMonitor() {
        ClassWarlockSkill$ClassWarlockSkillMonitor classBuff = owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        if (classBuff != null) {
            // The monitor gets the multiplier from the most recent tier-up.
            classBuff.applyScaledDamage(this, damageMultiplier);
        }
    }
    
    private void updateTier(int newTier) {
        // Bonuses are rewritten before the tier field changes.
        applyBonuses(newTier);
        
        tier = newTier;
        
        // The scale pulse is only started once; later tier-ups only update the bonuses.
        if (effectHandle >= 0)
            return;

        // Pulse length when the owner has no model.
        float speed = 1;
        AnimationPlayer source = owner.getModel();
        if (source != null) {
            // Match the skill2 animation length, divided by the owner's stride factor
            speed = source.getAnimationDuration("skill2") / owner.getStrideFactor();
        }

        // Scales the owner from the base to 1.2 times the base and back, e.g. a base of 1.0 peaks
        // at 1.2.
        aurelienribon.tweenengine.Tween template = aurelienribon.tweenengine.Tween.to(owner, 15, speed).waypoint(scale.x, scale.y, scale.z)
                .waypoint(scale.x * 1.2f, scale.y * 1.2f, scale.z * 1.2f).target(scale.x, scale.y, scale.z).build();
        AnimationAction primaryAction = SimulationFactory.createStringFlagEffect(owner, "skill2", 1, false);
        DelayedEffectTask scaleAction = SimulationFactory.createTimedEvent(owner, template);
        // The group's timestamp becomes the handle that stops later pulses.
        effectHandle = SimulationFactory.createGroupEffect(primaryAction, scaleAction, null, null).getTimestamp();
        // Only the animation action is added to the owner; the scale event rides in its group.
        owner.addAction(primaryAction, false);
    }
    
    private void applyBonuses(int level) {
        // The monitor is notified before the map changes.
        notifyMonitor();
        // E.g. level 3 with an X stat of 10 sets attack damage to 30, replacing the earlier value.
        statBonuses.put(ItemStat.ATTACK_DAMAGE, level * SkillStats.getStatX(this));
        statBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, level * SkillStats.getStatY(this));
        owner.recalculateStats();
    }

    @Override
    protected void onInit() {
        super.onInit();
        statBonuses.clear();
        // Removing the old buffs first keeps a re-initialised skill from stacking ferocity buffs.
        owner.removeBuffsOfType(WorgenSkill2$WorgenFerocityBuff.class);
        scale.set(owner.unitScale, owner.unitScale, owner.unitScale);
        // Counters restart at zero; effectHandle and damageMultiplier keep their values.
        accumulated = tier = 0;
        owner.addBuff(new WorgenSkill2$WorgenFerocityBuff(this), owner);
    }
    
    @Override
    public void onLinked(SkillInstance o) {
        super.onLinked(o);
        // The cast throws ClassCastException if the linked skill is not a WorgenSkill2.
        WorgenSkill2 other = (WorgenSkill2) o;
        // Copies the component values, so the two vectors stay separate objects.
        scale.set(other.scale);
    }
}
