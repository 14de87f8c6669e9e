/*
 * Duration buff that the chained Tubby Traveller skill puts on each unit that findEnemiesInBounds
 * returns. It reacts to energy changes that reach the chained stat W and come from a known source.
 * It first blocks the source's energy. A change caused by the chained skill also silences the
 * source and deals primary damage; any other cause deals secondary damage. A source in the
 * BrutalAxe death state gets the energy block only. It never blocks the change itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IEnergyAwareStatus;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Passive given to allies by the epic version of Tubby Traveller's skill; punishes large energy changes.
 */
public class TubbyTravellerSkill1$PandaEpicPassive extends SimpleDurationBuff implements IEnergyAwareStatus {

    /**
     * Read at check time, so the chained skill and the builders from the latest refreshChained
     * apply.
     */
    private TubbyTravellerSkill1 skill;

    public TubbyTravellerSkill1$PandaEpicPassive(TubbyTravellerSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final boolean blocksEnergyChange(final GameEntity owner, final GameEntity explicitSource, final float change, final SkillInstance skillInstance, final boolean isAttack) {
        if (this.skill.chainedSkill != null) {
            // For example, with W of 50, a change of 50 triggers and 49.9 does not.
            if (change >= SkillStats.getStatW(this.skill.chainedSkill)) {
                if (explicitSource != null) {
                    // Applied before the death-state checks, so every source that qualifies
                    // receives it.
                    explicitSource.addBuff(new EnergyBlockedBuff().setDuration(this.skill.chainedSkill.getEffectDuration()), this.skill.owner);
                    if (this.skill.chainedSkill.isSameSkill(skillInstance) && !explicitSource.hasBuffOfType(BrutalAxeSkill2$BrutalAxeDeathState.class)) {
                        explicitSource.addBuff(new SilenceDebuff().setDuration(this.skill.chainedSkill.getEffectDuration()), this.skill.owner);
                        // Here the context is disabled before the primary damage; in the other
                        // branch it is disabled after the secondary damage.
                        this.skill.primaryStats.getContext().setEnabled(false);
                        CombatHelper.doDamage(this.skill.owner, this.skill.primaryStats, explicitSource);
                    } else if (!explicitSource.hasBuffOfType(BrutalAxeSkill2$BrutalAxeDeathState.class)) {
                        CombatHelper.doDamage(this.skill.owner, this.skill.secondaryStats, explicitSource);
                        this.skill.primaryStats.getContext().setEnabled(false);
                    }

                }
            }
        }
        // Returns false on every path, so the change itself goes ahead.
        return false;
    }

}
