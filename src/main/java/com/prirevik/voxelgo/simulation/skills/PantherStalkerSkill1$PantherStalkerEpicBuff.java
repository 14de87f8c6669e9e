/*
 * Buff that the skill puts on its owner when a chained skill exists. Before each hit it checks
 * whether the victim carries a SimpleStunBuff; if so, it grants energy based on the chained
 * skill's Y stat and raises the hit by the chained skill's X stat. setSkill builds the action from
 * the given skill instance before passing it up. The back reference to the outer skill is read on
 * every hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class PantherStalkerSkill1$PantherStalkerEpicBuff
extends SkillStatus<SkillInstance>
implements IPreDealingDamageAwareBuff,
ISoloStatus,
LabeledBuff {
    /**
     * Stays null until setSkill runs, which happens right after construction in refreshChained.
     */
    private SkillBuilder action;
    private PantherStalkerSkill1 skill;

    private PantherStalkerSkill1$PantherStalkerEpicBuff(PantherStalkerSkill1 panthercrossskill1 ) {
        this.skill = panthercrossskill1;
    }

    PantherStalkerSkill1$PantherStalkerEpicBuff(PantherStalkerSkill1 skill, byte unused) {
        this(skill);
    }

    @Override
    public final SkillStatus<SkillInstance> setSkill(SkillInstance actionProfile) {
        this.action = SkillBuilder.create(actionProfile, DamageType.PRIMARY);
        return super.setSkill(actionProfile);
    }

    @Override
    public final void onPreDealingDamage(GameEntity gameUnit, GameEntity gameUnit2, AttackContext attack, SkillInstance skill) {
        // Victims without a stun buff take the hit unchanged, and the owner gets no energy from
        // it.
        if (gameUnit2.hasBuffOfType(SimpleStunBuff.class)) {
            CombatHelper.tryAddEnergy(gameUnit2, gameUnit, SkillStats.getStatY(this.skill.chainedSkill), false, false, true, this.skill.chainedSkill);
            // A flat addition, e.g. amount 200 with chained stat X of 50 becomes 250; the stats
            // are read at hit time, so they follow whatever chainedSkill currently holds.
            attack.setAmount(attack.getAmount() + SkillStats.getStatX(this.skill.chainedSkill));
        }
    }
}
