/*
 * A timed debuff that blocks its owner's energy changes except decreases. It is persistent, and
 * its transfer hook does nothing. A newer copy replaces an older one.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class EnergyBlockedBuff extends SimpleDurationBuff implements IDebuff, IEnergyAwareStatus {

    @Override
    protected final boolean isSameBuff(LabeledBuff oldBuff, GameEntity caster) { return oldBuff instanceof EnergyBlockedBuff; }
    @Override
    protected final int getStackRule(LabeledBuff oldBuff, GameEntity caster) { return BuffResult2.REPLACE; }
    @Override
    protected final int getStackAction(LabeledBuff oldBuff, GameEntity caster) { return BuffKind.NORMAL; }
    @Override
    public final boolean isPersistent() { return true; }
    @Override
    public final void onTransfer(BuffTarget transferTo) { return; }
    @Override
    public final String getLabel() { return "Energy Blocked"; }
    
    /**
     * Lets only energy losses through: a negative amount returns false (not blocked), zero and
     * positive amounts are blocked.
     */
    @Override
    public final boolean blocksEnergyChange(GameEntity owner, GameEntity caster, float initialAmount, SkillInstance skill, boolean addToOwner) {
        return !(initialAmount < 0);
    }
}
