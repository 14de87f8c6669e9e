/*
 * Attaches a kill-aware buff to the owner that may grant energy on each kill. The roll is made
 * against the victim, and the energy amount is statX. For a warp mage's shadow, the owning unit is
 * passed as the second argument to tryAddEnergy, while the attacker stays the first.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ManaHoundSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        owner.addBuff(new ManaHoundOnKill(this), owner);
    }

    /**
     * On a kill, may give energy through tryAddEnergy.
     */
    public static class ManaHoundOnKill extends BaseStatus implements IBuff, INonTransferrable, IOnKillAwareBuff {
        private ManaHoundSkill skill;

        public ManaHoundOnKill(ManaHoundSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onKill(GameEntity attacker, GameEntity victim) {
            if (skill.rollHitChance(victim)) {
                GameEntity givenBy = attacker;

                // If this is a shadow summoned by a warp mage, give it to the warp mage
                if (attacker instanceof BattleUnit) {
                    BattleUnit asUnit = (BattleUnit) attacker;

                    // Needs both the shadow unit type and a non-null owner unit; otherwise givenBy
                    // stays the attacker.
                    if (asUnit.getUnitType() == UnitType.SPECIAL_WARP_MAGE_SHADOW && asUnit.getOwnerUnit() != null) {
                        givenBy = asUnit.getOwnerUnit();
                    }
                }

                // Called only after a successful roll, so a failed roll grants nothing.
                CombatHelper.tryAddEnergy(attacker, givenBy, SkillStats.getStatX(skill), true, true, false, skill);
            }
        }
    }
}
