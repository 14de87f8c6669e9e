/*
 * Holds the Brutal Axe owner in a death state. While it lasts, incoming damage becomes zero,
 * targeting is refused and skills are blocked. When removed, it marks the unit resurrected and
 * sets health to the fraction computed by the death check. It then adds chained bonuses and drops
 * the death check once the revive limit is reached.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BuffMarker;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IDamageModifyingBuff;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrutalAxeSkill2$BrutalAxeDeathState extends BlessBuff implements IBlessImmune, IDamageModifyingBuff, IImmobilized, IImmovable, IRemoveAwareBuff, IUninteruptableStatus, IUntargetable, BuffMarker, IPreventsSkills
{
    private BrutalAxeSkill2 skill;

    public BrutalAxeSkill2$BrutalAxeDeathState(BrutalAxeSkill2 skill) {
        this.skill = skill;
    }

    /**
     * Set only in onRemove. onSimActionAddTarget returns its value, so the answer is false during
     * the state and true afterwards.
     */
    private boolean resurrected;

    @Override
    public float modifyDamage(GameEntity attacker, GameEntity target, float amount, AttackContext attack, SkillInstance skillInstance) {
        return 0.0f;
    }

    @Override
    public boolean onSimActionAddTarget(SimulationTask<?> task, GameEntity entity, boolean defaultValue) {
        if(resurrected) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSimActionAdd(GameEntity entity, boolean first, boolean second) {
        return true;
    }

    @Override
    public boolean canTarget(TargetFilter filter) {
        return false;
    }

    @Override
    public void onTransfer(BuffTarget buffTarget) {

    }

    @Override
    public boolean onSimActionAddSource(SimulationTask<?> task, GameEntity entity, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public void onRemove(GameEntity entity)
    {
        resurrected = true;
        getOwner().addBuff(new ResurrectedStatus(), getOwner());

        BrutalAxeSkill2$BrutalAxeDeathCheck deathCheck = skill.deathCheck;
        // Reset so that the next death counts as a new revive in reviveStep.
        deathCheck.firstCheck = true;

        deathCheck.skill.setUntargetable();

        // Computed before health is changed, so it measures the gap from current health: with
        // fraction 0.4, max HP 1000 and health 1 it is 399.
        deathCheck.deathDamage = SkillBuilder.fixedDamage(deathCheck.nextRevivePercent * deathCheck.getOwner().getMaxHP() - deathCheck.getOwner().getHealth());
        // Health is set to the target fraction of max HP. Example: 0.4 ×
        // 1000 = 400.
        deathCheck.getOwner().setHealth(deathCheck.nextRevivePercent * deathCheck.getOwner().getMaxHP(), "");
        deathCheck.skill.notifyWarlockMonitor();
        // Attack speed and haste are added only when a chained skill exists. The attack speed
        // values come from the skill's statModifiers.
        if(deathCheck.skill.chainedSkill != null) {
            deathCheck.skill.owner.addBuff(new BrutalAxeSkill2$BrutalAxeEpicAttackSpeed().setSkill(deathCheck.skill), deathCheck.skill.owner);
            deathCheck.skill.owner.addBuff(new Haste(), deathCheck.skill.owner);
        }

        int reviveCount = (int)SkillStats.getStatW(deathCheck.skill);
        // Once revives reach stat W, the death check is removed so later lethal damage is no
        // longer intercepted. For example, with W 2 the second revive gives 2 >= 2.
        if(deathCheck.reviveCount >= reviveCount) {
            deathCheck.getOwner().removeBuff(deathCheck);
            deathCheck.getOwner().clearActions(false);
        }
    }
}
