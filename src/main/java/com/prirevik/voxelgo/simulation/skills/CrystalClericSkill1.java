/*
 * Runs a cast that heals every unit on the caster's team and strikes every other unit. When a
 * chained skill is present, it also strengthens that damage and blesses the caster's side. The
 * chained flat bonus lives on the damage builder that refreshChained rebuilds, so it reaches the
 * damage only after that method has run. applyEffect reads chainedSkill again on its own for the
 * heal percentage. The nested bless buff answers when other buffs are added to the unit holding
 * it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimplePossession;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class CrystalClericSkill1 extends CastingSkill {

    private SkillBuilder skillBuilder;

    @Override
    public void refreshChained() {
        super.refreshChained();
        // Rebuilt on every refresh, so a flat bonus from an earlier chained skill does not carry
        // over. With no chained skill, no flat bonus is set here.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        if (chainedSkill != null) {
            damageSource.setFlatBonus(SkillStats.getStatY(chainedSkill));
            // With fair fight on the owner, the damage bonus still applies but no blessing is
            // handed out.
            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(owner)) {
                return;
            }
            // The pooled array goes back through freeArray after the loop. Each unit it returns
            // gets a bless whose duration equals the chained skill's power cost.
            Array<BattleUnit> enemies = TargetSelector.findOwnSide(owner);
            for (int i = 0; i < enemies.size; i++) {
                enemies.get(i).addBuff(new ClericEpicBless(this).setDuration(chainedSkill.getPowerCost()), owner);
            }
            TargetSelector.freeArray(enemies);
        }
    }

    @Override
    protected void applyEffect(String effect) {
        // A fresh list joins both unit collections of the owner's owner, so the loop visits every
        // unit in those two lists, of either team.
        Array<BattleUnit> targs = new Array();
        targs.addAll(owner.getOwner().getUnits());
        targs.addAll(owner.getOwner().getOtherUnits());
        for (int i = 0; i < targs.size; i++) {
            BattleUnit u = targs.get(i);
            if (u.getTeam() == owner.getTeam()) {
                // Allies carrying a rampage buff get neither the heal nor the glow.
                if (!u.hasBuffOfType(RampageSkill$RampageBuff.class)) {
                    // The heal is a percentage of the ally's max HP: this skill's stat X plus the
                    // chained skill's stat X if there is one. For example, 10 plus 5 on 2000 max
                    // HP gives 2000 * 0.15 = 300.
                    float amount = u.getMaxHP() * ((SkillStats.getStatX(this) + (chainedSkill != null ? SkillStats.getStatX(chainedSkill) : 0.0f)) * 0.01f);
                    // The field is overwritten for each ally, so after the loop it holds the last
                    // ally's amount.
                    this.skillBuilder = SkillBuilder.fixedDamage(amount);
                    EventBus.send(EffectFactory.createTargetConfig(u, u.getHitLocationType(), ParticleEffect2.Cleric_skill2_heal_glow, 1.0f, 3.0f, false, false, true));
                    // The heal amount is a fixed-amount builder, healed as ClericSkill2 heals its
                    // ally.
                    CombatHelper.healFromSource(owner, u, skillBuilder, this);
                }
            } else {
                EventBus.send(EffectFactory.createTargetConfig(u, u.getHitLocationType(), ParticleEffect2.Cleric_skill1_shockwave, 1.0f, 1.0f, false, false, true));
                // Damage uses the builder set by refreshChained, including any chained flat bonus.
                CombatHelper.doDamage(owner, getDamageSource(), u);
            }
        }
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    public static class ClericEpicBless extends SimpleDurationBuff implements IOtherBuffAddAwareBuff {

        private CrystalClericSkill1 skill;


        public ClericEpicBless(CrystalClericSkill1 skill) {
            this.skill = skill;
        }

        @Override
        public boolean onOtherBuffAdd(GameEntity whose, GameEntity who, LabeledBuff addedBuff) {
            // Returns true when a curse, silence, charm or either possession buff is added to the
            // holder. Every other buff gets the superclass answer.
            if (addedBuff instanceof Cursed || addedBuff instanceof SilenceDebuff || addedBuff instanceof CharmBuff || addedBuff instanceof ProfessorMcgonagallSkill1$Possessed || addedBuff instanceof SimplePossession) {
                return true;
            }
            return super.onOtherBuffAdd(whose, who, addedBuff);
        }
    }
}
