/*
 * Toggles BullDozerThreatStatBoost on its owner whenever a threat event arrives. At or above a
 * threshold it adds the boost if absent; below the threshold it removes the one present. The
 * threshold is 100 times the fraction from the chained skill's stat Z, so a fraction of 0.6 means
 * a threat of 60.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IThreatAwareStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BULL_DOZER_GearSkill$BullDozerEpicWatcher extends BaseStatus implements IThreatAwareStatus {
    private BULL_DOZER_GearSkill skill;

    public BULL_DOZER_GearSkill$BullDozerEpicWatcher(BULL_DOZER_GearSkill skill) {
        this.skill = skill;
    }

    @Override
	public final boolean onThreat(GameEntity source, float threat) {
        // The check uses the owner's current threat, not the threat value passed in, and compares
        // with >=.
        float threatToCheck = this.skill.owner.getThreat();
        if (threatToCheck >=
                100 * SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill.chainedSkill))) {
            if (!this.skill.owner.hasBuffOfType(BULL_DOZER_GearSkill$BullDozerThreatStatBoost.class)) {
                this.skill.owner.addBuff(new BULL_DOZER_GearSkill$BullDozerThreatStatBoost(this.skill, this.skill.owner),
                        this.skill.owner);
            }
        } else {
            if (this.skill.owner.hasBuffOfType(BULL_DOZER_GearSkill$BullDozerThreatStatBoost.class)) {
                this.skill.owner.removeBuff(this.skill.owner.getBuffOfType(BULL_DOZER_GearSkill$BullDozerThreatStatBoost.class));
            }
        }

        // Always returns false after the toggle, whichever branch ran.
        return false;
    }

    @Override
	public final String getLabel() {
        return "Bull Dozer Epic Watcher";
    }

    @Override
	public final boolean isDispellable() {
        return false;
    }

    @Override
	public final boolean isBlocking() {
        return false;
    }
}
