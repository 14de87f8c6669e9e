/*
 * Puts a challenge status on each enemy within the skill's minimum range of the owner. It gives
 * the owner a timed protection buff whose attack bonus grows with how many enemies were marked.
 * While that protection is present, visible attacks on the owner from attackers without the
 * challenge status are ended before damage. With a chained skill, allies in the same range get an
 * on-hit buff that deals extra damage through epicBuilder. The two tracking arrays record who was
 * affected, so removing the protection can strip every status the cast spread and then reset the
 * lists.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Marks the enemies in range and protects the owner; with a chained skill, allies in range also get an on-hit buff.
 */
public class DragoonSkill2 extends CastingSkill {
    /**
     * Allies given DragoonEpicAllyBuff by the cast; emptied when the protection buff is removed.
     */
    protected Array<BattleUnit>    epicAllies;
    /**
     * Enemies given the challenge status; created in onInit, so applyEffect must not run before
     * onInit.
     */
    protected Array<BattleUnit>    challengedUnits;

    /**
     * Built in refreshChained only when a chained skill exists; every ally buff reads it on each
     * hit.
     */
    protected SkillBuilder         epicBuilder;

    @Override
    protected final void applyEffect(String targetingKey) {
        float range = this.getMinRange();
        // The power cost is used as the protection's duration, not as damage.
        long tickDamage = this.getPowerCost();
        Array<BattleUnit> units = TargetSelector.findEnemies(owner, RangeCondition.ofSelfRange(range));
        for (int i = 0; i < units.size; i++) {
            BattleUnit enemy = units.get(i);
            this.challengedUnits.add(enemy);
            enemy.addBuff(new DragoonChallengeTargetStatus(this), owner);
        }

        // The marked count scales the owner's attack bonus: with X = 10 and 3 enemies marked, the
        // Attack buff gets 10 * 3 = 30 attack damage; with no enemies in range it gets 0.
        owner.addBuff(new DragoonChallengeProtection(this, units.size).setDuration(tickDamage), owner);

        if (this.chainedSkill != null) {
            // The first enemy array is handed to freeArray before units is reassigned.
            TargetSelector.freeArray(units);
            units = TargetSelector.findOwnSide(owner, RangeCondition.ofSelfRange(range));
            for (int i = 0; i < units.size; i++) {
                BattleUnit ally = units.get(i);
                // Each ally buff keeps the chained skill instance, so its extra damage is credited
                // to that skill.
                ally.addBuff(new DragoonEpicAllyBuff(this, this.chainedSkill), owner);
                this.epicAllies.add(ally);
            }
        }
        // the array currently held is returned
        TargetSelector.freeArray(units);
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.challengedUnits = new Array<>();
        this.epicAllies = new Array<>();
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (this.chainedSkill != null) {
            this.epicBuilder = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    public static class DragoonChallengeProtection extends SimpleDurationBuff implements IBuff, IPreDamageAwareBuff,
            IPreDealingDamageAwareBuff, IRemoveAwareBuff {

        private DragoonSkill2 skill;
        private Attack        buff;

        public DragoonChallengeProtection(DragoonSkill2 skill, float damage) {
            super();
            this.skill = skill;
            // The attack bonus is added to the owner as soon as this buff is constructed, before
            // the protection itself is attached, and is kept in buff so onRemove can take it back
            // off.
            this.buff = new Attack().setAttackDamage(SkillStats.getStatX(skill) * damage);
            skill.owner.addBuff(this.buff, skill.owner);
        }

        @Override
        public final void onPreDamage(GameEntity attacker, GameEntity target, AttackContext context, SkillInstance instance) {
            // Only visible attacks are filtered; an attacker carrying the challenge status still
            // deals damage, and any other attacker's hit is stopped by ending the context.
            if (context.isVisible() && !attacker.hasBuffOfType(DragoonSkill2.DragoonChallengeTargetStatus.class)) {
                context.markEnded(true);
            }

        }

        @Override
        public final void onRemove(GameEntity entity) {
            if (this.buff != null) {
                this.skill.owner.removeBuff(this.buff);
            }
            // Removal undoes the whole cast: challenge statuses on every tracked enemy, then ally
            // buffs when a chained skill exists, then both lists are cleared so the next cast
            // starts empty.
            for (int i = 0; i < this.skill.challengedUnits.size; i++) {
                BattleUnit challengedUnit = this.skill.challengedUnits.get(i);
                challengedUnit.removeBuffsOfType(DragoonChallengeTargetStatus.class);
            }
            if (this.skill.chainedSkill != null) {
                // The owner's own ally buff is removed too, which covers the owner having been
                // among the allies found.
                this.skill.owner.removeBuffsOfType(DragoonEpicAllyBuff.class);
                for (int i = 0; i < this.skill.epicAllies.size; i++) {
                    BattleUnit epicAlly = this.skill.epicAllies.get(i);
                    epicAlly.removeBuffsOfType(DragoonEpicAllyBuff.class);
                }
            }
            this.skill.epicAllies.clear();
            this.skill.challengedUnits.clear();
        }

        @Override
        public final void onPreDealingDamage(GameEntity entity, GameEntity attackTarget, AttackContext context, SkillInstance instance) {
            context.setAmount(context.getAmount());
        }
    }

    /**
     * Carries no behaviour of its own; the protection checks for its type on the attacker, and it
     * shows a particle effect above the marked unit's head.
     */
    public static class DragoonChallengeTargetStatus extends BaseStatus implements IHasVFX, LabeledBuff {
        private DragoonSkill2 skill;

        public DragoonChallengeTargetStatus(DragoonSkill2 skill) {
            super();
            this.skill = skill;
        }

        @Override
        public final ParticleEffect2 getVfx() {
            return ParticleEffect2.ViperPrince_skill2_marked_target;
        }

        @Override
        public final HitLocation getHitLocation() {
            return HitLocation.ABOVE_HEAD;
        }

    }

    public static class DragoonEpicAllyBuff extends SimpleDurationBuff implements IOnHitAwareBuff, LabeledBuff {
        private DragoonSkill2 skill;
        private SkillInstance       chainedSkill;

        public DragoonEpicAllyBuff(DragoonSkill2 skill, SkillInstance chained) {
            super();
            this.skill = skill;
            this.chainedSkill = chained;
        }

        @Override
        public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
            // Damage comes from the skill owner rather than the ally that hit, and goes to the
            // unit that was hit; epicBuilder is set only when refreshChained ran with a chained
            // skill.
            CombatHelper.doDamage(this.skill.owner, target, this.skill.epicBuilder, this.chainedSkill);
        }

        @Override
        public final String getLabel() {
            return "DragoonEpicAllyBuff";
        }

        @Override
        public final boolean isPersistent() {
            return false;
        }
    }
}
