/*
 * A contagion debuff that hits its carrier once with the origin skill's primary damage when added.
 * At each interval after that, it deals secondary damage built from the origin's monitor trigger.
 * While spread is set, visible basic attacks where the unit passed as target is a Crimson Cultist
 * gain the stored bonus and are marked critical beforehand. On the carrier's death, a copy with
 * the same skills and bonus moves to the unit picked by the origin's target group.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class CrimsonCultistSkill2$Contagion extends SimpleIntervalBuff
        implements IAddAwareBuff, IDeathAwareBuff, IModifyTakenDamageStage1, IPreDamageAwareBuff, ITransferrable {

    private CrimsonCultistSkill2 skill;
    /**
     * Flat damage added by modifyDamage; the cultist skill passes the chained skill's X stat, or 0
     * without one.
     */
    private float bonusDamage;
    /**
     * Gates the bonus damage, the critical state and spreading on death. Copies made on death set
     * it again, so a chain keeps spreading.
     */
    public boolean spread;
    private CrimsonCultistSkill2 origin;

    public CrimsonCultistSkill2$Contagion(CrimsonCultistSkill2 skill, CrimsonCultistSkill2 origin, float currentCost) {
        this.skill = skill;
        this.origin = origin;
        this.bonusDamage = currentCost;
    }

    @Override
    public final void onAdded(GameEntity target, GameEntity source) {
        EventBus.send(
                EffectFactory.createTargetConfig(target, HitLocation.HIT_POS_BONE.name(), ParticleEffect2.BloodMage_ImpactEffect));
        // Damage always comes from the origin skill's owner, including copies made after a spread.
        CombatHelper.doDamage(this.origin.owner, this.origin.getDamageSource(), target);
    }

    // When the carrier dies, the contagion jumps to the nearest unit on its side.
    @Override
    public final void onDeath(GameEntity target, boolean countKill) {
        if (this.spread) {
            // The dying carrier is the reference unit for the query. A null result means no unit
            // qualifies, and the contagion ends here.
            BattleUnit unit = TargetSelector.selectWithQuery(target, this.origin.targetGroup);
            if (unit != null) {
                CrimsonCultistSkill2$Contagion contagionDebuff = new CrimsonCultistSkill2$Contagion(
                        this.skill, this.origin, this.bonusDamage
                );
                contagionDebuff.spread = true;
                // The new carrier is passed as the buff's own source.
                unit.addBuff(contagionDebuff, unit);
            }
        }

    }

    @Override
    public final float modifyDamage(GameEntity target, GameEntity source, float amount, AttackContext effect,
            SkillInstance skill) {
        if (effect.isVisible()) {
            // Example: an amount of 50 with a bonus of 20 returns 70 when all three conditions
            // hold; an invisible attack returns its amount unchanged.
            return this.spread && skill instanceof BasicAttackSkill
                    && ((BattleUnit) target).getUnitType() == UnitType.CRIMSON_CULTIST ? amount + this.bonusDamage : amount;
        } else {
            return amount;
        }
    }

    @Override
    protected final void onTick(GameEntity target) {
        // A fresh pooled context is copied from the monitor trigger's attack on each tick and
        // limited by the interval length before damage is dealt with it.
        AttackContext effect = AttackContext.obtain().copyFrom(this.origin.monitorTrigger.createAttack());
        effect.setLimit(true, this.getIntervalMillis());
        CombatHelper.doDamage(this.origin.owner, target, effect, this.skill);
    }

    @Override
    public final void onTransfer(BuffTarget source) {
    }

    @Override
    public final void onPreDamage(GameEntity target, GameEntity source, AttackContext effect, SkillInstance skill) {
        // Same three conditions as modifyDamage but without the visibility check; the critical
        // state is set on the pre-damage hook.
        if (this.spread && skill instanceof BasicAttackSkill
                && ((BattleUnit) target).getUnitType() == UnitType.CRIMSON_CULTIST) {
            effect.setState(EventState.CRITICAL);
        }

    }

}
