package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A Warrior that marks its allies; when a marked ally dies it gains an attack buff
 * and takes damage based on its max HP.
 */

public class WarAvengerSkill extends TimedSkill {

    /**
     * This is rebuilt on each avenge and kept only for the doDamage call.
     */
    private SkillBuilder avengeHandle;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Mark each ally, stopping at the next unit or at an ally already marked by this unit or the next unit
        for (BattleUnit ally : owner.getTeam() == 1 ? owner.getOwner().getUnits() : owner.getOwner().getOtherUnits()) {
            // nextUnit is looked up again for each ally but does not depend on the ally.
            BattleUnit nextUnit = owner.getNextUnit();
            boolean canBeAvenged = false;
            // The next unit itself is never marked.
            if (nextUnit == null || nextUnit != ally) {
                canBeAvenged = true;
                for (WarAvengerSkill$WarTheAvenged buff : ally.getBuffsOfType(WarAvengerSkill$WarTheAvenged.class)) {
                    if (buff == null) {
                        continue;
                    }

                    WarAvengerSkill nextUnitSkill = null;
                    if (nextUnit != null) {
                        // This cast assumes that a WAR_AVENGER skill is always a WarAvengerSkill.
                        nextUnitSkill = (WarAvengerSkill) nextUnit.findSkill(AbilityType.WAR_AVENGER);
                    }

                    // An ally already marked by this unit, or by the next unit when that unit has
                    // the skill, ends the whole marking pass and not only this ally.
                    if (buff.getSkill().owner == owner || (nextUnitSkill != null && buff.getSkill().owner == nextUnit)) {
                        canBeAvenged = false;
                        break;
                    }
                }
            }

            if (!canBeAvenged) {
                // return, not continue: allies later in the list stay unmarked.
                return;
            }

            // The mark's duration is the skill's power cost.
            SimpleDurationBuff buffPriority = (WarAvengerSkill$WarTheAvenged) new WarAvengerSkill$WarTheAvenged(this).setSkill(this).setDuration(this.getPowerCost());
            buffPriority.onSourceSet(owner);
            ally.addBuff(buffPriority, owner);
        }
    }

    /**
     * The skill execution itself.
     */
    public final void avenge() {
        // Stat X is the attack bonus; WarAvengerAttack replaces any earlier copy rather than
        // stacking.
        owner.addBuff(new WarAvengerSkill$WarAvengerAttack(this).setAttackDamage(SkillStats.getStatX(this)), owner);

        // The self-damage is stat Y as a percentage of max HP. For example, Y 10 with 2000 HP
        // deals 200.
        avengeHandle = SkillBuilder.fixedDamage(SkillStats.getStatY(this) * 0.01f * owner.getMaxHP());
        CombatHelper.doDamage(this.owner, owner, avengeHandle, this);
    }
}
