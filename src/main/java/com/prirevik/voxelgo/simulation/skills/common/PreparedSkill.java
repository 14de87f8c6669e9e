/*
 * Shields same-side units in two ways. refreshChained shields every unit on the owner's side once,
 * and onTargetHit shields any same-side unit passed to it. The triggered flag limits the side-wide
 * grant to a single time. onTick2 also sets that flag, so if it runs first the side-wide grant is
 * skipped. An owner with Fair Fight still sets the flag but grants nothing.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.NotShieldableBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.SkillStepper;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class PreparedSkill extends TimedSkill implements SkillStepper, SkillMarker {

    /**
     * Set by the first call to refreshChained or onTick2; nothing here resets it.
     */
    private boolean triggered;

    @Override
    public final void refreshChained() {
        if (!this.triggered) {
            this.triggered = true;

            // Don't do anything if we have Fair Fight
            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
                return;
            }

            Array<BattleUnit> targets = TargetSelector.findAllUnits(this.owner, TargetSelector.sameSide);
            for (BattleUnit target : targets) {
                this.applyShield(target);
            }
            // Pooled array from findAllUnits; it must be freed after use.
            GdxPools.freeArray(targets);
        }
    }

    @Override
    public final void onTargetHit(BattleUnit target) {
        // Hits on units of the other side grant no shield.
        if (TargetSelector.areSameSide(this.owner, target)) {
            this.applyShield(target);
        }
    }

    private void applyShield(BattleUnit target) {
        // Units carrying a NotShieldableBuff are skipped, in both the side-wide grant and the
        // on-hit grant.
        if (!target.hasBuffOfType(NotShieldableBuff.class)) {
            PreparedSkill$PreparedShield potion = new PreparedSkill$PreparedShield(BuffSlot.DEFAULT);
            potion.setShieldAmount(SkillStats.getStatX(this));
            // The shield's duration is the skill's power cost.
            potion.setDuration(this.getPowerCost());
            // The skill's owner is the source. A second shield on the same unit replaces the first
            // through PreparedShield's REPLACE rule.
            target.addBuff(potion, this.owner);
        }
    }

    @Override
    public final void onTick2() {
        this.triggered = true;
    }
}
