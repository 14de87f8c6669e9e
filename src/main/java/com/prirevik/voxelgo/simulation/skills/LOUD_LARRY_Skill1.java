/*
 * Loud Larry's casting skill, which picks one ally to inspire and feeds it energy. onInit chooses
 * the ranged ally, other than Larry, with the highest attack damage. It marks that ally with the
 * holder status, records it in inspiredTarget and puts the inspiration mitigation on Larry
 * himself. The skill activates only while a target is recorded, and each effect grants that target
 * energy, with the amount chosen by a buff roll.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class LOUD_LARRY_Skill1 extends CastingSkill
{
    /**
     * Shared with both buffs; the holder replaces it when the inspired ally dies and clears it
     * when no candidate remains.
     */
    BattleUnit inspiredTarget;
    
    @Override
    public final void onInit() {
        super.onInit();
        this.clearPrimaryTargeting();
        this.updateTarget(false);
        final Array<BattleUnit> targets = TargetSelector.findOwnSide(this.owner, TargetPredicates.notSelf, TargetPredicates.rangedUnits);
        if (targets.isEmpty()) {
            return;
        }
        BattleUnit debuff = targets.get(0);
        // Only strictly higher attack damage replaces the pick, so ties keep the earlier unit.
        for (final BattleUnit unit : targets) {
            if (unit.getStat(ItemStat.ATTACK_DAMAGE) <= debuff.getStat(ItemStat.ATTACK_DAMAGE)) {
                continue;
            }
            debuff = unit;
        }
        if (debuff != null) {
            final LOUD_LARRY_Skill1$LoudInspirationBuff buff = new LOUD_LARRY_Skill1$LoudInspirationBuff(this);
            final LOUD_LARRY_Skill1$InspirationHolderBuff holder = new LOUD_LARRY_Skill1$InspirationHolderBuff(this);
            holder.setSource(this.owner);
            debuff.addBuff(holder, this.owner);
            this.inspiredTarget = debuff;
            buff.setSource(this.owner);
            // Larry, not the inspired ally, carries the mitigation buff.
            this.owner.addBuff(buff, this.owner);
        }
    }
    
    @Override
    public final boolean tryActivate(final boolean standardAttack) {
        // Without an inspired ally there is no one to give energy to, so activation is refused.
        if (this.inspiredTarget == null) {
            return false;
        }
        return this.canCast(standardAttack, true, false);
    }
    
    @Override
    protected final void applyEffect(final String event) {
        if (this.inspiredTarget != null) {
            // A roll other than DEFAULT gives X energy, and DEFAULT gives Y.
            final float amount = (BuffHelper.rollUnitBuffResult(this.inspiredTarget, this) != BuffResult.DEFAULT) ? SkillStats.getStatX(this) : SkillStats.getStatY(this);
            EventBus.send(EffectFactory.createTimingState(this.inspiredTarget, ParticleEffect2.Elven_Bard_Skill1_Impact, -1L, true, false, 1.0f));
            // A unit blocked from energy still shows the particle but gets nothing.
            if (!this.inspiredTarget.hasBuffOfType(EnergyBlockedBuff.class)) {
                CombatHelper.tryAddEnergy(this.owner, this.inspiredTarget, amount, true, true, true, this);
            }
        }
    }
    
    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
