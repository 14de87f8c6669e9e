/*
 * A basic attack skill that owns the orbs data buff, charges at least one orb on init, and syncs
 * the charged count through battle data. onInit attaches the buff and, when the owner has
 * BRASS_MONK_1, wires a hit listener onto a builder for it. onLinked copies another instance's
 * charge count. onSkillEvent writes the count out, and onSkillMessage reads it back by discharging
 * everything and recharging.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroBattleDataKey;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrassMonkSkill0 extends BasicAttackSkill {

    /**
     * Static, so all instances share it; each onInit that finds BRASS_MONK_1 replaces it with a
     * listener bound to that instance.
     */
    private static SkillBuilder orbTrigger;
    protected BrassMonkSkill0$BrassMonkOrbsData orbsData;
    /**
     * Zero until onLinked or onSkillMessage sets it. Values of 0 or below fall back to charging
     * one orb.
     */
    private int orbCount;

    @Override
    protected final void onInit() {
        super.onInit();

        // The orbs data is reused when onInit runs again, so stat bonuses and charge count
        // carry over instead of doubling up.
        if (this.orbsData == null) {
            this.orbsData = new BrassMonkSkill0$BrassMonkOrbsData(this);
        }

        this.owner.addBuff(this.orbsData, this.owner);
        // Charging adds to any existing charge, so with orbCount 0 and no orbs yet, one orb is
        // charged.
        BrassMonkSkill0$BrassMonkOrbsData.chargeOrbs(this.orbsData, this.orbCount <= 0 ? 1 : this.orbCount);
        SkillInstance skill2 = this.owner.findSkill(AbilityType.BRASS_MONK_1);
        if (skill2 != null) {
            orbTrigger = SkillBuilder.create(skill2, DamageType.PRIMARY);
            orbTrigger.addListener(new BrassMonkHitListener(this));
        }

    }

    public final BrassMonkSkill0$BrassMonkOrbsData getOrbsData() {
        return this.orbsData;
    }

    @Override
    public final void onLinked(SkillInstance skill) {
        // The cast fails with ClassCastException if the linked skill is not a BrassMonkSkill0. The
        // copied count is charged on top of this instance's current orbs.
        this.orbCount = ((BrassMonkSkill0)skill).orbsData.chargedOrbs;
        BrassMonkSkill0$BrassMonkOrbsData.chargeOrbs(this.orbsData, this.orbCount <= 0 ? 1 : this.orbCount);
    }

    @Override
    public final void onSkillEvent(HeroBattleData data) {
        // The count is sent as a float string, so 3 orbs become "3.0".
        data.extra.put(HeroBattleDataKey.DEFAULT, Float.toString(this.orbsData.chargedOrbs));
    }

    @Override
    public final void onSkillMessage(HeroBattleData data) {
        if (data.extra.containsKey(HeroBattleDataKey.DEFAULT)) {
            float value;
            // Missing or unparsable text becomes -1 and is ignored. Only values above 1 apply, so
            // "3.0" resets to exactly 3 orbs, while "1.0" leaves the state unchanged.
            if ((value = StringParser.parseFloatOr(data.extra.get(HeroBattleDataKey.DEFAULT), -1.0F)) > 1.0F) {
                this.orbCount = (int)value;
                this.orbsData.dischargeAll();
                BrassMonkSkill0$BrassMonkOrbsData.chargeOrbs(this.orbsData, this.orbCount);
            }

        }
    }

}
