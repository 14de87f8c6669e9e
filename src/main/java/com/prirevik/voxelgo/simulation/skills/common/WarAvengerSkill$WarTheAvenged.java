/*
 * The transferrable mark that WarAvengerSkill puts on allies. When the marked unit dies, onDeath
 * calls the marking skill's avenge, unless the killer is the marking unit's next unit. The mark is
 * persistent and non-blocking, has a fixed label, and onTransfer does nothing.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarAvengerSkill$WarTheAvenged extends SkillStatus<WarAvengerSkill> implements IDeathAwareBuff, ITransferrable {
    private WarAvengerSkill avenger;

    public WarAvengerSkill$WarTheAvenged(WarAvengerSkill avenger) {
        super();
        this.avenger = avenger;
    }

    @Override
    public final void onDeath(GameEntity source, boolean killingBlow) {
        // The skill comes from setSkill. When the marker has no next unit, every death source
        // triggers avenge.
        BattleUnit nextUnit = this.skill.owner.getNextUnit();
        if (nextUnit != null && source == nextUnit) {
            return;
        }
        this.skill.avenge();
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
        return super.isSameBuff(buff, target);
    }

    @Override
    public final void onTransfer(BuffTarget newTarget) {
        return;
    }
    
    @Override
    public final String getLabel() {
    	return "War Avenged";
    }
    
    @Override
    public final boolean isPersistent() {
    	return true;
    }

	@Override
	public final boolean isBlocking() {
		return false;
	}
}
