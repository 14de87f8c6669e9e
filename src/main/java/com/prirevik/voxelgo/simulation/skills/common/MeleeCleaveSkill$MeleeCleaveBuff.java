/*
 * Marks a unit as able to cleave and holds the static hook that splashes damage around a struck
 * target. applyCleave looks up this status on the attacker and does nothing if it is absent.
 * Otherwise it finds enemies on the target's team within the skill's minimum range of the target.
 * It then damages them with the skill's cleave attacker, using the skill's owner unit as the
 * source.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

public class MeleeCleaveSkill$MeleeCleaveBuff extends BaseStatus implements INonTransferrable, ISoloStatus {

    private MeleeCleaveSkill owner;

    /**
     * Must be called before applyCleave can use this status, because applyCleave reads owner for
     * the unit, range and attacker.
     */
    public final MeleeCleaveSkill$MeleeCleaveBuff withOwner(MeleeCleaveSkill owner) {
        this.owner = owner;
        return this;
    }

    public static void applyCleave(GameEntity owner, GameEntity target) {
        MeleeCleaveSkill$MeleeCleaveBuff cleaveBuff = owner.getBuffOfType(MeleeCleaveSkill$MeleeCleaveBuff.class);
        if (cleaveBuff != null) {
            Array<BattleUnit> others = TargetSelector.findEnemiesInBounds(cleaveBuff.owner.getOwnerUnit(),
                    TeamFilter.sameTeamAs(target),
                    RangeCondition.ofObject(target, cleaveBuff.owner.getMinRange()));

            CombatHelper.doDamage(cleaveBuff.owner.getOwnerUnit(), cleaveBuff.owner.cleave, others);
        }
    }
}
