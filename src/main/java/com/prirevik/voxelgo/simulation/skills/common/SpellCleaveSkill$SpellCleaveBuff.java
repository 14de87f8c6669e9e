/*
 * Marks a unit whose hits splash spell damage. The static applyCleave looks for the buff on its
 * first argument and does nothing if it is absent. Otherwise it uses the owning SpellCleaveSkill's
 * cleaveStat to damage enemies of the skill owner that are on targetHit's team and within the
 * skill's minimum range of targetHit.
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

public class SpellCleaveSkill$SpellCleaveBuff extends BaseStatus implements INonTransferrable, ISoloStatus {

    /**
     * Must be set through setSkill before applyCleave can run for this buff, because applyCleave
     * reads the owner, range and cleaveStat from it.
     */
    private SpellCleaveSkill skill;

    public final SpellCleaveSkill$SpellCleaveBuff setSkill(SpellCleaveSkill skill) {
        this.skill = skill;
        return this;
    }

    /** Applies a cleave spell damage */
    public static void applyCleave(GameEntity target, GameEntity targetHit) {
        SpellCleaveSkill$SpellCleaveBuff buff = target.getBuffOfType(SpellCleaveSkill$SpellCleaveBuff.class);
        // Entities without the buff return at once, so callers can invoke this after any hit.
        if (buff == null) {
            return;
        }

        // The range is measured from targetHit, not from the attacker, and the team filter keeps
        // only units on targetHit's side.
        Array<BattleUnit> nearbyTargets = TargetSelector.findEnemiesInBounds(buff.skill.getOwnerUnit(), TeamFilter.sameTeamAs(targetHit), RangeCondition
                .ofObject(targetHit, buff.skill.getMinRange()));
        CombatHelper.doDamage(buff.skill.getOwnerUnit(), buff.skill.cleaveStat, nearbyTargets);
    }
}
