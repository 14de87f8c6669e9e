/*
 * Gives shields worth the X stat that last the power cost duration. On the first chain refresh it
 * shields each unit from findOwnSide once, unless the owner has the Lion Knight fair fight status.
 * After that it shields each same-side unit passed to onTargetHit. The prepared flag makes the
 * opening wave happen only once, and because onTick2 also sets the flag, a tick before any refresh
 * cancels the opening wave for good.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.NotShieldableBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.SkillStepper;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * A Warrior that hands out shields once at the start, and to units on its side that arrive later.
 */

public class WarPreparedSkill extends TimedSkill implements SkillStepper, SkillMarker {

    /**
     * False until the first refresh or tick. It is set before the fair-fight check, so fair fight
     * also cancels the opening wave permanently.
     */
    private boolean prepared;

    @Override
    public final void refreshChained() {
        if (!prepared) {
            prepared = true;
            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
                return;
            }

            // findOwnSide is used here, while onTargetHit only shields units on the same side.
            Array<BattleUnit> nearbyTargets = TargetSelector.findOwnSide(owner);
            for (BattleUnit unit : nearbyTargets) {
                applyShield(unit);
            }
            // The array goes back to the pool after the loop, so it must not be kept or reused
            // once this method returns.
            GdxPools.freeArray(nearbyTargets);
        }
    }

    @Override
    public final void onTargetHit(BattleUnit target) {
        if (TargetSelector.areSameSide(owner, target)) {
            applyShield(target);
        }
    }

    private void applyShield(BattleUnit target) {
        // Units marked not shieldable are skipped, both in the opening wave and on later hits.
        if (target.hasBuffOfType(NotShieldableBuff.class)) {
            return;
        }

        WarPreparedSkill$WarPreparedShield shield = new WarPreparedSkill$WarPreparedShield(this, BuffSlot.DEFAULT);
        shield.setShieldAmount(SkillStats.getStatX(this));
        shield.setDuration(getPowerCost());
        target.addBuff(shield, owner);
    }

    @Override
    public final void onTick2() {
        prepared = true;
    }
}
