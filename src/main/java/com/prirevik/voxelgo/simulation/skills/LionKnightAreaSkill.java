/*
 * Timed skill that, on each refresh, rolls a buff result for every unit that findAllUnits returns.
 * Units rolled as HIT or STRONG_HIT receive stat X of energy. Nothing happens while
 * LionKnightFairFight reports the owner has Fair Fight.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class LionKnightAreaSkill extends TimedSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        // The skill needs no target, and the owner is left out of the primary profile.
        this.primaryProfile.setRequiresTarget(false);
        this.primaryProfile.setExcludeSelf(true);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();

        // The check runs after the base refresh, so base setup happens even when no energy is
        // handed out.
        if(LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
            return;
        }

        Array<BattleUnit> targets = TargetSelector.findAllUnits(this.owner);
        for(int i = 0; i < targets.size; i++) {
            // The roll is made once per unit per refresh, so each refresh gives every unit a new
            // chance.
            int effect = BuffHelper.rollUnitBuffResult(targets.get(i), this);

            // Any other roll result grants nothing. Since stat X is passed as is, a stat X of 15
            // gives each hit unit an attempted +15 energy.
            if(effect == BuffResult.HIT || effect == BuffResult.STRONG_HIT) {
                CombatHelper.tryAddEnergy(
                    this.owner,
                    targets.get(i),
                    SkillStats.getStatX(this),
                    false,
                    false,
                    false,
                    this
                );
            }
        }
    }
}
