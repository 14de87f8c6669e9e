/*
 * Enemies in bounds within the minimum range of the current target take damage from damageSource,
 * and a ground impact effect is sent at the owner. The skill registers itself as the damage
 * source's post listener, so each hit unit then receives a slow and an attack damage reduction
 * lasting for the power cost. With a chained skill, the damage multiplier comes from the chained
 * skill's X stat, and every unit on the owner's side gets a HeavyBuff with heavy set.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.HeavyBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Damages the units around the target; every hit slows the unit and lowers its attack damage for the skill duration.
 */
public class EGGSECUTIONER_Skill1 extends CastingSkill implements HitListener {

    private float baseScale = 1.0f;
    /**
     * One map reused for every hit; each hit overwrites its ATTACK_DAMAGE entry before passing the
     * map to a new reduction buff.
     */
    private ObjectFloatMap<ItemStat> statReductions = new ObjectFloatMap<>();

    @Override
    public final void refreshChained() {
        super.refreshChained();

        if (chainedSkill != null) {
            damageSource.setMultiplier(SkillStats.getStatX(chainedSkill));
        }
        // Added on every refresh, unlike the multiplier, which is set only with a chained skill.
        damageSource.addPostListener(this);
        if (chainedSkill != null) {
            // Despite the variable name, these units are the owner's own side.
            Array<BattleUnit> enemies = TargetSelector.findOwnSide(owner);
            for (BattleUnit enemy : enemies) {
                HeavyBuff buff = new HeavyBuff();
                buff.heavy = true;
                enemy.addBuff(buff, owner);
            }
        }
    }

    @Override
    protected final void applyEffect(String targetingKey) {
        Array<BattleUnit> enemies = TargetSelector.findEnemiesInBounds(owner, RangeCondition.ofObject(target, this.getMinRange()));

        EventBus.send(EffectFactory.createTargetConfig(owner, ParticleEffect2.Eggsecutioner_Skill1_GroundImpact));

        CombatHelper.doDamage(owner, damageSource, enemies);
        // The array is handed back only after doDamage has used it.
        TargetSelector.freeArray(enemies);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    public static class EggsecutionerAttackDamageReduction extends StatReductionBuff {

        private EGGSECUTIONER_Skill1 skill;

        public EggsecutionerAttackDamageReduction(EGGSECUTIONER_Skill1 skill, ObjectFloatMap<ItemStat> statReductions) {
            super();
            this.skill = skill;
            setStatReductions(statReductions);
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff labeledBuff, GameEntity entity) {
            // Any existing reduction of this type counts as the same buff for the base class's
            // stacking rules.
            return labeledBuff instanceof EggsecutionerAttackDamageReduction;
        }

    }

    @Override
    public final void onHit(GameEntity hitter, GameEntity hit, AttackContext ctx) {
        //-y% speed
        //-z% attack damage
        float y = 1.0f - SkillStats.getStatY(this) * 0.01f;
        hit.addBuff(new Slow(y, y).setDuration(this.getPowerCost()).setIntensity((float) getActiveLevel()), owner);

        // Stat Z is stored as a fraction: Z = 25 stores 0.25 under ATTACK_DAMAGE.
        statReductions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatZ(this) * 0.01f);

        hit.addBuff(new EggsecutionerAttackDamageReduction(this, statReductions).setDuration(this.getPowerCost()), owner);
    }
}
