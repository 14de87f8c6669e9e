/*
 * Located state carrying a labeled buff, a long time value and an active flag.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public class BuffTimer extends LocatedState {
    private LabeledBuff buff;
    private long time;
    /**
     * This field is package-private and this class has no setter for it, so only code in this
     * package can change it. reset() puts it back to false.
     */
    boolean active = false;

    @Override
    public void reset() {
        super.reset();
        this.buff = null;
        this.time = 0;
        this.active = false;
    }

    public final void setBuff(LabeledBuff b) {
        this.buff = b;
    }

    public final LabeledBuff getBuff() {
        return this.buff;
    }

    public final void setTime(long t) {
        this.time = t;
    }

    public final boolean isActive() {
        return this.active;
    }
}
