/*
 * Runs at most once: on the first refreshChained, unless onTick2 ran first. It does nothing for an
 * owner with Fair Fight. If the hit-chance roll against an enemy picked by kind order succeeds,
 * the owner gets the sneak status. Every owned skill whose primary picker is frontFirst then
 * switches to backFirst. When any back-row unit exists, a status is also added that forces
 * targeting of the back section.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.ForceTargetSection;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.SkillStepper;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.simulation.targeting.UnitKindOrders;

public class SneakySkill extends TimedSkill implements SkillStepper {

    /**
     * Set by the first refreshChained or onTick2 call; nothing here clears it.
     */
    private boolean activated;

    @Override
    public final void refreshChained() {
        if (!this.activated) {
            this.activated = true;

            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
                return;
            }

            // The roll is made once; if it fails, the skill stays spent and never retries.
            if (this.rollHitChance(TargetSelector.pickEnemy(this.owner, UnitKindOrders.kindOrder))) {
                // Apply our sneak buff
                this.owner.addBuff(new SneakySkill$SneakyBuff(this), this.owner);

                // Change the target priority of our skills so that everything targets the backline
                Array<SkillInstance> allSkills = owner.getSkills();
                for (int i = 0; i < allSkills.size; ++i) {
                    SkillInstance skill = allSkills.get(i);
                    // Pickers are compared by identity, so only the shared frontFirst preset is
                    // swapped and every other picker is kept.
                    if (skill.getPrimaryProfile().getPicker() == TargetingPresets.frontFirst) {
                        skill.getPrimaryProfile().setPicker(TargetingPresets.backFirst);
                    }
                }

                
                // If we have any back-line units, then force our basic attacks to target them
                if (TargetSelector.hasMatchingUnits(this.owner, TargetPredicates.backRow)) {
                    this.owner.addBuff(new ForceTargetSection(BattleSide.BACK), this.owner);
                }
                
            }
        }
    }

    @Override
    public final void onTick2() {
        this.activated = true;
    }
}
