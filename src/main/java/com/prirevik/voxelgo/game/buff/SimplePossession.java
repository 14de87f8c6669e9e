/*
 * A timed debuff that carries the IPosessed and IPreventsActive markers. Any second
 * SimplePossession counts as the same buff and is resolved with the REPLACE rule and the max
 * action.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsActive;

public class SimplePossession extends SimpleDurationBuff implements IDebuff, IPosessed, IPreventsActive {

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof SimplePossession;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        // Other buff types fall back to the base class, which gives INDEPENDENT and NONE.
        if (buff instanceof SimplePossession) {
            return BuffResult2.REPLACE;
        } else {
            return super.getStackRule(buff, source);
        }
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity source) {
        if (buff instanceof SimplePossession) {
            return BuffKind.MAX;
        } else {
            return super.getStackAction(buff, source);
        }
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }
}
