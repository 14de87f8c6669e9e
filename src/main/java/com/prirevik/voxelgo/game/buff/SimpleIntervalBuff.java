/*
 * Adds periodic ticks on top of the duration countdown. Each update adds delta to elapsedMillis
 * and calls onTick once for every interval boundary passed, so a long frame catches up with
 * several ticks. Combat start and end switch ticking on and off, and combat start also restarts
 * the schedule.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public abstract class SimpleIntervalBuff extends SimpleDurationBuff implements IOnCombatDoneBuff, IOnCombatStartBuff {
    private long nextTickTime;
    private long elapsedMillis;
    private int intervalMillis = 1000;
    private boolean tickOnStart = true;
    private boolean tickWhenDone = true;

    @Override
    public void onUpdate(GameEntity entity, long delta) {
        // With the default tickWhenDone of true, updates stop after onCombatDone until the next
        // onCombatStart; false keeps the buff running throughout.
        if (!this.tickWhenDone || this.tickOnStart) {
            super.onUpdate(entity, delta);

            this.elapsedMillis += delta;
            // nextTickTime starts at 0, so the first update ticks at once. E.g. a first delta of
            // 2500 ms at a 1000 ms interval ticks three times, at 0, 1000 and 2000. The interval
            // must be positive or this loop never ends.
            while (this.elapsedMillis >= this.nextTickTime) {
                this.nextTickTime += (long) this.intervalMillis;
                this.onTick(entity);
            }
        }
    }

    protected abstract void onTick(GameEntity target);

    public final SimpleIntervalBuff setInterval(int interval) {
        return this.setIntervalAndTickMode(interval, true);
    }

    public final SimpleIntervalBuff setIntervalAndTickMode(int interval, boolean tickWhenDone) {
        assert interval > 0;
        this.intervalMillis = interval;
        this.tickWhenDone = tickWhenDone;
        return this;
    }

    public final int getIntervalMillis() {
        return this.intervalMillis;
    }

    public final int getTickCount() {
        // The count includes the tick at time zero: 3000 ms at a 1000 ms interval gives 4 ticks.
        return (int) (Math.floor((double) ((float) this.getDurationMillis() / (float) this.intervalMillis)) + 1.0D);
    }

    @Override
    public void copyTo(LabeledBuff buff) {
        super.copyTo(buff);
        SimpleIntervalBuff intervalBuff = (SimpleIntervalBuff) buff;
        intervalBuff.intervalMillis = this.intervalMillis;
        // nextTickTime is copied too, so a copy keeps the same tick schedule.
        intervalBuff.nextTickTime = this.nextTickTime;
        intervalBuff.elapsedMillis = this.elapsedMillis;
    }

    /**
     * Sets the tick spacing in ms and returns this buff, so
     * the call chains like the other setters.
     */
    public final SimpleIntervalBuff setIntervalMillis(long intervalMillis) {
        this.intervalMillis = (int) intervalMillis;
        return this;
    }

    public final void reset() {
        this.elapsedMillis = 0L;
        this.nextTickTime = 0L;
    }

    @Override
    public final void onCombatStart() {
        this.tickOnStart = true;
        this.reset();
    }

    @Override
    public void onCombatDone(GameEntity entity) {
        this.tickOnStart = false;
    }
}
