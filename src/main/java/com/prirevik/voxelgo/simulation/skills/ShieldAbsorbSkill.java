/*
 * Casting skill that strips every shield from each target and hits it for a share of what the
 * shields held. Targeting keeps only in-bounds units that carry an IShieldBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

import java.util.Iterator;

public class ShieldAbsorbSkill extends CastingSkill {
    @Override
    protected final void applyEffect(String str) {
        Iterator it = this.targets.iterator();
        while (it.hasNext()) {
            BattleUnit battleUnit = (BattleUnit) it.next();
            float f = 0.0f;
            // Reset for each target so that one unit's total does not carry into the next.
            this.damageSource.setDamage(0.0f);
            // Strip every shield and turn its remaining strength into damage
            while (battleUnit != null && battleUnit.hasBuffOfType(IShieldBuff.class)) {
                IShieldBuff iShieldBuff = battleUnit.getBuffOfType(IShieldBuff.class);
                // For example, a shield with duration 200, multiplier 1.5 and a Y stat of 50 adds
                // 200 times 1.5 times 0.5, which is 150.
                f += iShieldBuff.getShieldDuration() * iShieldBuff.getShieldMultiplier() * (SkillStats.getStatY(this) * 0.01f);
                // The loop ends only because each shield it finds is removed here.
                battleUnit.removeBuff(iShieldBuff);
            }
            this.damageSource.setDamage(f);
            CombatHelper.doDamage(this.owner, this.damageSource, battleUnit);
        }
    }

    @Override
    public final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.addFilter(BuffTargetFilter.hasBuff(IShieldBuff.class).setInUse(true));
    }

    @Override
    protected final String getAnimationName() {
        return "skill01";
    }
}
