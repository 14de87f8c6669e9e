/*
 * Resets a skill instance when run. It clears the casting flag, flushes pending buffs, calls
 * onReset and finishes the activation. Only then does it send a SKILL_RESET event, so listeners
 * see the finished state.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SkillEventType;

final class SkillResetRunnable implements Runnable {
    
    private SkillInstance unit;
    
    SkillResetRunnable(SkillInstance unit) {
        this.unit = unit;
    }
    
    @Override
    public final void run() {
        this.unit.casting = false;
        this.unit.flushPendingBuffs();
        this.unit.onReset();
        this.unit.finishActivation(true);
        EventBus.send(EffectFactory.createSkillEvent(this.unit.owner, this.unit, SkillEventType.SKILL_RESET));
    }
    
}
