/*
 * Strikes one target picked by RankingOrders.tertiaryRank. It applies a slow and an energy block,
 * plays an icy impact particle on the target and then deals damage. When a chained skill exists,
 * refreshChained adds that skill's statX as flat bonus damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.HailWhaleSlow;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class IcyImpactSkill extends CastingSkill {
    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(RankingOrders.tertiaryRank);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if(this.chainedSkill != null) {
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        }

    }
    
    @Override
    protected final void applyEffect(String eventName) {
        // Turns the stat percentage into a remaining-speed factor: statY 30 gives 1 - 0.3 = 0.7,
        // and that value is used for both factors of HailWhaleSlow.
        float slowFactor = 1.0F - SkillStats.getStatY(this) * 0.01F;
        // Both buffs take their intensity from getPowerCost and their duration in seconds from
        // getActiveLevel.
        SimpleDurationBuff slow = (new HailWhaleSlow(slowFactor, slowFactor, this.target, this, this.owner)).setIntensity(this.getPowerCost()).setDurationSeconds((float)this.getActiveLevel());
        EnergyBlockedBuff energyBlock = new EnergyBlockedBuff();
        energyBlock.setIntensity(this.getPowerCost());
        energyBlock.setDurationSeconds((float)this.getActiveLevel());
        // The buffs are added before doDamage runs, so the target already carries them when the
        // damage is dealt.
        this.target.addBuff(slow, this.owner);
        this.target.addBuff(energyBlock, this.owner);
        // The particle is placed at the target's own hit location type.
        EventBus.send(EffectFactory.createTargetConfig(this.target, this.target.getHitLocationType(), ParticleEffect2.Narwhal_Skill2_ImpactIcy));
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
