/*
 * Costs the caster a share of its own max HP on each cast, then hits the highest-health unit in
 * bounds with the normal damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class PercentDamageSkill extends CastingSkill {

    private SkillBuilder damage;

    @Override
    protected final void applyEffect(String eventName) {
        // Self damage is a fixed amount, max HP times statY percent: max HP 800 and statY 5 give
        // 40. The builder is rebuilt on each cast so it follows the current max HP.
        this.damage = SkillBuilder.fixedDamage(this.owner.getMaxHP() * (SkillStats.getStatY(this) * 0.01F));
        // The caster is both attacker and target in this call.
        CombatHelper.doDamage(this.owner, this.owner, this.damage.createAttack(), this);
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
    }

    @Override
    public final void clearPrimaryTargeting() {
        // setExcludeSelf(false) keeps the caster among the candidates for the highest-health
        // picker.
        this.primaryProfile.setExcludeSelf(false);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(SortOrders.highestHealth);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
