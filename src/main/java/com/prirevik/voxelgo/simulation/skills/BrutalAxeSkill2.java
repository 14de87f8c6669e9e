/*
 * A periodic skill that never activates by itself, since tryActivate always returns false; the
 * death check activates it on a revive. refreshChained installs the death check and shard boost on
 * the owner and gives other units shard statuses. applyDeathBuffs plays the death animations,
 * which match the start, loop and end names.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

public class BrutalAxeSkill2 extends PeriodicSkill
{

    public BrutalAxeSkill2$BrutalAxeDeathCheck deathCheck;
    public BrutalAxeSkill2$BrutalAxeShardsBoost shardsBoost;
    /**
     * Replaced on each ally death by the shard status, so it holds the builder of the most recent
     * shard projectile.
     */
    SkillBuilder shards;

    /**
     * Read directly by the attack speed buff. refreshChained replaces it only when a chained skill
     * exists; otherwise the earlier map stays.
     */
    public ObjectFloatMap<ItemStat> statModifiers = new ObjectFloatMap<ItemStat>();

    public void applyDeathBuffs() {
        // Current and queued actions are cleared first so that earlier actions do not run ahead of
        // the death animations.
        owner.clearActions(false);
        owner.clearQueuedActions(false);

        queueEffect(SimulationFactory.createStringFlagEffect(owner, "death_start", 1, false).setSpeed(CombatConstants.getBaseAnimateSpeed()));
        queueEffect(SimulationFactory.createStringFlagEffect(owner, "death_idle", Integer.MAX_VALUE, true).setSpeed(CombatConstants.getBaseAnimateSpeed()));
    }

    public void setUntargetable() {
        owner.clearActions(false);
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.setEnabled(false);
        primaryProfile.setExcludeSelf(false);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();

        if(chainedSkill != null) {
            statModifiers = new ObjectFloatMap<ItemStat>();
            statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillStats.getStatY(chainedSkill));
        }

        // A fresh death check starts at zero revives and is linked back to this skill. Both its
        // revive logic and the death state read that link.
        deathCheck = new BrutalAxeSkill2$BrutalAxeDeathCheck();
        deathCheck.reviveCount = 0;
        deathCheck.skill = this;

        shardsBoost = new BrutalAxeSkill2$BrutalAxeShardsBoost();
        shardsBoost.setSkill(this);

        owner.addBuff(deathCheck, owner);
        owner.addBuff(shardsBoost, owner);

        // Targets come from the primary profile and are returned with freeArray after the loop, so the
        // array must not be kept past this method.
        TargetSelector.collectFromQuery(owner, targets, getPrimaryProfile());

        for(int i = 0; i < targets.size; i++) {
            // The owner is skipped, so only other units collected by the profile get a shard
            // status.
            if(targets.get(i) != owner) {
                targets.get(i).addBuff(new BrutalAxeSkill2$BrutalAxeAllyShardStatus().setSkill(this), owner);
            }
        }

        TargetSelector.freeArray(targets);
    }

    @Override
    public void onTargetHit(BattleUnit target) {
        target.addBuff(new BrutalAxeSkill2$BrutalAxeAllyShardStatus().setSkill(this), owner);
    }

    public void notifyWarlockMonitor() {
        ClassWarlockSkill$ClassWarlockSkillMonitor warlockMonitor  = owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        // Only a warlock monitor already on the owner is told; without one, nothing happens.
        if (warlockMonitor != null) {
            warlockMonitor.applyDamage(this);
        }
    }

    @Override
    public boolean tryActivate(boolean failIfActive) {
        return false;
    }

    @Override
    protected void onHit() {

    }

    @Override
    protected String getStartAnimation() {
        return "death_start";
    }

    @Override
    protected String getLoopAnimation() {
        return "death_idle";
    }

    @Override
    protected String getEndAnimation() {
        return "death_end";
    }
}
