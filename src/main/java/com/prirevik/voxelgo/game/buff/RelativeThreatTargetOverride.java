/*
 * A timed buff that carries one entity to use as a threat target. Any second instance counts as
 * the same buff and is resolved with the REPLACE rule.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class RelativeThreatTargetOverride extends SimpleDurationBuff {

    public final RelativeThreatTargetOverride setThreatTarget(GameEntity threatTarget) {
        this.threatTarget = threatTarget;
        return this;
    }

    private GameEntity threatTarget;

    public final GameEntity getThreatTarget() {
        // A target at zero or less health is cleared for good, so callers get null from then on
        // unless setThreatTarget is called again.
        if (this.threatTarget != null && this.threatTarget.getHealth() <= 0.0f) {
            this.threatTarget = null;
        }
        return this.threatTarget;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof RelativeThreatTargetOverride;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.REPLACE;
    }
}
