/*
 * When its owner dies, heals every other unit on the dead unit's side. onInit creates the source
 * attacker through SkillBuilder and attaches a LastBreath buff linked back to the skill. On death
 * the buff walks the allies, points the skill's target at each one, and heals it from source for
 * statX. It also shows a beam effect on each healed unit.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class LastBreathSkill extends TimedSkill {
    /**
     * Public and reused for every heal; its attack amount is reset before each one.
     */
    public Attacker source;

    @Override
    protected final void onInit() {
        source = SkillBuilder.create(this, DamageType.PRIMARY);
        LastBreath healOnKill = new LastBreath();
        healOnKill.setSkill(this);
        owner.addBuff(healOnKill, owner);
    }

    public static class LastBreath extends BaseStatus implements IBuff, IDeathAwareBuff, INonTransferrable {

        private LastBreathSkill skill;

        public final void setSkill(LastBreathSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onDeath(GameEntity victim, boolean killed) {
            // Allies are found from the victim, not from the skill, and the victim itself is left
            // out.
            Array<BattleUnit> targets = TargetSelector.findOwnSide(victim, TargetPredicates.notSelf);

            for (int i = 0; i < targets.size; ++i) {
                BattleUnit target = targets.get(i);
                // Set for each ally before statX is read and before the heal is applied.
                skill.target = target;
                float heal = SkillStats.getStatX(skill);
                // A statX of zero or less skips both the heal and the effect for that ally.
                if (heal > 0) {
                    skill.source.createAttack().setAmount(heal);
                    CombatHelper.healFromSource(skill.getOwnerUnit(), target, skill.source, skill);
                    EventBus.send(EffectFactory.createTargetConfig(target, "Joints_Grp", ParticleEffect2.Dumbledore_Skill1_Beam, -1.0f, true, false));
                }
            }

            GdxPools.freeArray(targets);
        }
    }
}
