/*
 * Wraps one entity's ContestData record and exposes it through the ContestScore accessors. The
 * tick is the record's points, and three maps in its extraData hold the int, timed and long
 * properties keyed by property number, each reading 0 when the key is absent. The counter is the
 * record's lastDailyResetTime. Changing the points marks the state dirty and remembers an earlier
 * value in previousTick.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ContestData;

public final class ObjectState implements ContestScore {
    private long entityId;
    private ContestData state;
    private boolean dirty;
    /**
     * Points value from before the first change that setTick saw. It stays 0 until then, and is
     * captured again only while it is 0 or below.
     */
    private long previousTick;

    public ObjectState(long playerGuid) {
        this.entityId = playerGuid;
        this.state = new ContestData();
        this.dirty = false;
    }

    public ObjectState(long entityId, ContestData state) {
        this.entityId = entityId;
        this.state = state;
        this.dirty = false;
    }

    /**
     * Swaps the entity and the record without touching dirty or previousTick, so a change flagged
     * on the old record carries over to the new one.
     */
    public final void reset(long entityId, ContestData state) {
        this.entityId = entityId;
        this.state = state;
    }

    @Override
    public final long getTick() {
        return this.state.points;
    }

    @Override
    public final void setTick(long points) {
        // Writing the same value changes nothing. A different value, for example 40 over 25 on a
        // fresh state, sets dirty and stores 25 in previousTick; a later change to 60 keeps
        // previousTick at 25.
        if (points != this.state.points) {
            this.dirty = true;
            if (this.previousTick <= 0) {
                this.previousTick = this.state.points;
            }
        }
        this.state.points = points;
    }

    public final int getSequence() {
        return this.state.totalParticipants;
    }

    @Override
    public final long getTimedProperty(int property) {
        Long val = this.state.extraData.taskCompletionCount.get(property);
        // A missing key reads as 0 instead of failing when the null is unboxed; the other getters
        // below do the same.
        return val == null ? 0 : val.longValue();
    }

    @Override
    public final void setIntProperty(int property, int value) {
        this.state.extraData.taskPartialCount.put(property, value);
    }

    @Override
    public final void setTimedProperty(int property, long time) {
        this.state.extraData.taskCompletionCount.put(property, time);
    }

    @Override
    public final int getIntProperty(int property) {
        Integer val = this.state.extraData.taskPartialCount.get(property);
        return val == null ? 0 : val.intValue();
    }

    @Override
    public final void setLongProperty(int property, long value) {
        this.state.extraData.taskDailyCompletionCount.put(property, value);
    }

    @Override
    public final long getLongProperty(int property) {
        Long val = this.state.extraData.taskDailyCompletionCount.get(property);
        return val == null ? 0 : val.longValue();
    }

    @Override
    public final void clearLongProperties() {
        this.state.extraData.taskDailyCompletionCount.clear();
    }

    @Override
    public final long getCounter() {
        return this.state.extraData.lastDailyResetTime;
    }

    @Override
    public final void setCounter(long counter) {
        this.state.extraData.lastDailyResetTime = counter;
    }
}
