/*
 * Casts a support skill that marks own-side units other than the caster with a DragonLadyAttack
 * buff, and adds a lightning particle status the first time a unit is marked. checkCastConditions
 * does the marking whenever updateTarget reports targets and then defers to the superclass check;
 * onTimer refreshes the targets before each timer. The buff's damage is stat X, plus chained stat
 * X when a chained skill exists. With a chained skill, each marking also gives the caster a
 * damage-mitigation buff and a fixed heal computed in onInit. DragonLadyAttack.onKill adds chained
 * stat W energy to the caster while it is alive. Animation effects run at double speed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.ListedEffectSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class DragonLadySkill1 extends ListedEffectSkill {

    /**
     * Does nothing without a chained skill; otherwise the caster adds chained stat W energy to
     * itself.
     */
    public void applyEpicBonus() {
        if (this.chainedSkill != null) {
            CombatHelper.tryAddEnergy(this.owner, this.owner, SkillStats.getStatW(this.chainedSkill), false, false, false, this.chainedSkill);
        }
    }

    public static class DragonLadyEpicDmgMitigation extends SimpleDurationBuff implements IDamageMitigation, IModifyTakenDamageStage1 {

        private float mitigationPercent;

        public DragonLadyEpicDmgMitigation(float pct) {
            this.mitigationPercent = pct;
        }

        @Override
        public float modifyDamage(GameEntity mitigator, GameEntity attacker, float damage, AttackContext attackContext, SkillInstance skill) {
            // Cuts damage by a percent, e.g. pct 25 turns 200 into 150; pct 0 leaves it unchanged.
            return damage - this.mitigationPercent * 0.01f * damage;
        }

        @Override
        protected int getStackRule(LabeledBuff newBuff, GameEntity source) {
            // Together with isSameBuff, any new mitigation buff replaces the current one instead
            // of stacking.
            return BuffResult2.REPLACE;
        }

        @Override
        protected boolean isSameBuff(LabeledBuff newBuff, GameEntity source) {
            return newBuff instanceof DragonLadyEpicDmgMitigation;
        }

        @Override
        public String getLabel() {
            return "Dragon Lady Epic Damage Mit";
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    }

    public static class DragonLadyAttack extends Attack implements IOnKillAwareBuff {

        private DragonLadySkill1 skill;

        public DragonLadyAttack(DragonLadySkill1 skill) {
            this.skill = skill;
        }

        @Override
        public void onKill(GameEntity attacker, GameEntity target) {
            // The bonus is skipped when the caster has no owner unit or is dead.
            if (skill.getOwnerUnit() != null && skill.getOwnerUnit().isAlive()) {
                skill.applyEpicBonus();
            }
        }
    }

    /**
     * Shared by every instance, filled once by the static block with the start, loop and end
     * clips, and returned by getActiveProfile.
     */
    private static Array<String> animations = new Array<>();
    /**
     * Built in onInit only when chainedSkill exists; checkCastConditions uses it only in that
     * case.
     */
    private SkillBuilder damageScale;

    static {
        animations.add("skill1start");
        animations.add("skill1loop");
        animations.add("skill1end");
    }

    @Override
    protected void clearPrimaryTargeting() {
        // Rather than clearing anything, this limits targets to own-side units other than the
        // caster and lets the cast go ahead with no target.
        this.primaryProfile.addFilter(TargetPredicates.notSelf);
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.setRequiresTarget(false);
    }

    @Override
    protected void onTimer(long timerId) {
        this.updateTarget(false);
        super.onTimer(timerId);
    }

    @Override
    protected boolean checkCastConditions() {
        // Effects are applied only when updateTarget returns true, but the superclass check runs
        // either way, and its result alone decides the return value.
        if (this.updateTarget(false)) {
            float dotDamage = SkillStats.getStatX(this);
            if (this.chainedSkill != null) {
                this.owner.addBuff(new DragonLadyEpicDmgMitigation(SkillStats.getStatZ(this.chainedSkill)).setDuration(this.chainedSkill.getPowerCost()), this.owner);
                CombatHelper.heal(this.owner, this.owner, this.damageScale.createAttack(), this.chainedSkill);
                dotDamage += SkillStats.getStatX(this.chainedSkill);
            }

            for (BattleUnit target : targets) {
                if (!target.hasBuffOfType(DragonLadyAttack.class)) { // add the lightning effect only once per target
                    target.addBuff(new ParticleStatus(ParticleEffect2.DragonLady_Skill1_buffLightning,
                            HitLocation.ROOT_BONE), this.owner);
                }
                // Added on every successful check, even to a target that already has one; only the
                // particle is guarded.
                target.addBuff(new DragonLadyAttack(this).setAttackDamage(dotDamage), this.owner);
            }
        }
        return super.checkCastConditions();
    }

    @Override
    protected void queueEffect(SimulationTask<?> effect) {
        // Animation actions are set to speed 2 before being queued; other effects pass through
        // unchanged.
        if (effect instanceof AnimationAction) {
            ((AnimationAction)effect).setSpeed(2);
        }
        super.queueEffect(effect);
    }

    @Override
    protected boolean shouldApplyAreaEffect() {
        return false;
    }

    @Override
    protected boolean shouldApplyScaled() {
        return true;
    }

    @Override
    protected Array<String> getActiveProfile() {
        return animations;
    }

    @Override
    public void onInit() {
        super.onInit();
        if(this.chainedSkill != null){
            // The heal is chained stat Y percent of max HP, computed once here, e.g. Y 10 with
            // 2000 max HP gives 200; later changes to max HP do not update it.
            this.damageScale = SkillBuilder.fixedDamage(0.01f * SkillStats.getStatY(this.chainedSkill) * owner.getMaxHP());
        }
    }
}
