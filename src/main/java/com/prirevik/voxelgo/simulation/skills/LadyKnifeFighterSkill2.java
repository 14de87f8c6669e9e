package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * A casting skill aimed at the lowest-health target in bounds, with aggressive targeting switched
 * off. A cast gives the owner a shield, a stealth buff, haste, a one-shot bonus damage buff and a
 * threat override toward the target, then blinds enemies nearby. The haste and threatOverride
 * fields are shared with the two buff classes, which remove those buffs and null the fields.
 */
public class LadyKnifeFighterSkill2 extends CastingSkill {
    /**
     * This field is set on each cast and nulled by the damage buff after its first pinned hit.
     * Until then it marks that the bonus is still available.
     */
    LabeledBuff threatOverride;
    /**
     * This field is set on each cast and nulled by the stealth buff's removal.
     */
    LabeledBuff haste;

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(SortOrders.lowestHealth);
        primaryProfile.setAggressive(false);
    }

    @Override
    protected final void applyEffect(String id) {
        float shieldAmt = SkillStats.getStatX(this);
        // The shield adds the chained stat X. X of 200 with a chained 50 gives a 250 shield.
        if (chainedSkill != null) shieldAmt += SkillStats.getStatX(chainedSkill);

        LabeledBuff shield = new SimpleShieldBuff(BuffSlot.SHIELD).setShieldAmount(shieldAmt);
        // shield is created
        owner.addBuff(shield, owner);

        LabeledBuff sneak = new LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff(this).setDuration(getPowerCost());
        owner.addBuff(sneak, owner);

        // The haste is given duration -1. The stealth buff's removal is what takes it off again.
        haste = new Haste().setDuration(-1);
        owner.addBuff(haste, owner);

        // The bonus damage buff also has duration -1. It removes itself on the first pinned hit.
        LabeledBuff sneakyDamage = new LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff(this).setDuration(-1);
        owner.addBuff(sneakyDamage, owner);

        // The override is aimed at the cast's target, and the damage buff removes it with the
        // bonus hit.
        threatOverride = new RelativeThreatTargetOverride().setThreatTarget(this.target).setDuration(-1);
        owner.addBuff(threatOverride, owner);

        applyBlind();
    }

    /**
     * This method does nothing without a chained skill. It finds enemies within the chained
     * skill's min range around the owner and gives each one its own blind for the chained power
     * cost. It is called at cast time and again when stealth ends.
     */
    final void applyBlind() {
        if (chainedSkill != null) {
            Array<BattleUnit> nearbyUnits = TargetSelector.findEnemiesInBounds(owner, RangeCondition.ofSelfRange(chainedSkill.getMinRange()));
            for (int i = 0; i < nearbyUnits.size; i++) {
                BattleUnit unit = nearbyUnits.get(i);
                LabeledBuff blind = new BlindBuff().setDuration(chainedSkill.getPowerCost());
                unit.addBuff(blind, owner);
            }
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
