/*
 * Located state that also carries one labeled buff.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public class BuffAttachment extends LocatedState {
    private LabeledBuff buff;

    public final void setBuff(LabeledBuff buff) {
        this.buff = buff;
    }

    public final LabeledBuff getBuff() {
        return this.buff;
    }

    @Override
    public void reset() {
        // LocatedState clears the position and owner before the buff reference is dropped.
        super.reset();
        buff = null;
    }
}
