/*
 * Applies a fresh damage-over-time buff to one target, using the skill's damage source, tick
 * interval and effect duration, with the skill's owner unit as its source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class WispDotTask implements Runnable {
    private WispSkill1 skill;
    private BattleUnit target;
    
    WispDotTask(WispSkill1 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }
    
    @Override
    public final void run() {
        // Skipped when health is zero or below, or when the target's owner is finished.
        if (!(this.target.getHealth() > 0) || this.target.getOwner().isFinished()) {
            return;
        }

        WispSkill1$WispDot wispDot = new WispSkill1$WispDot(skill, (byte) 0);
        wispDot.setDamageSource(this.skill.getDamageSource()).setInterval(this.skill.getTickInterval())
                .setDuration(this.skill.getEffectDuration());
        this.target.addBuff(wispDot, this.skill.getOwnerUnit());
    }
}
