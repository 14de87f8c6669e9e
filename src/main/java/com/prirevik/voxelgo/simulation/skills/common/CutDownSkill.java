/*
 * Raises the holder's damage against units with more max HP than its own. Init puts a CutDown
 * status on the owner, bound to this skill, and that status scales each outgoing hit by stat X
 * percent in the stage-0 damage-dealt pass.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * The holder deals stat X percent more damage to units with more max HP than its own.
 */
public class CutDownSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        // Added once at init with no duration set, so it lasts for the whole battle.
        owner.addBuff(new CutDown().setSkill(this), owner);
    }

    /** Raises the damage dealt to bigger units. */
    public static class CutDown extends SkillStatus<SkillInstance> implements IBuff, IModifyDamageDealtStage0, INonTransferrable {

        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext attack, SkillInstance skill) {
            // Equal max HP does not count as bigger, so same-sized units get no bonus.
            if (defender.getMaxHP() <= attacker.getMaxHP()) {
                return damage;
            }
            // Stat X 25 adds a quarter: 100 damage becomes 125.
            return damage * (1.0F + SkillInstance.percentToFraction(getStatX(AbilityType.CUT_DOWN)));
        }
    }
}
