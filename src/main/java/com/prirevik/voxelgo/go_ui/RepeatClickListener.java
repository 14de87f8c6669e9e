/*
 * Turns a press on an actor into one onPress call, a series of onRepeat calls while the press is
 * held, and one onRelease call. touchDown schedules a RepeatTask for 0.3 after the press, and that
 * task reschedules itself at intervals taken from the threshold and interval getters. touchUp
 * cancels the task and resets the repeatCount it shares with the task.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class RepeatClickListener<T> extends ClickListener {
    private RepeatTask repeatTask;
    /**
     * Set by cancel() and cleared on release; while set, touchUp skips the tap fallback.
     */
    private boolean cancelled = false;
    /**
     * Reset to -1 on every release.
     */
    private long pressStartTime = -1;
    /**
     * Counts successful repeats of the current press; RepeatTask reads it to pick speed and delay
     * and increments it, and touchUp resets it to 0.
     */
    int repeatCount = 0;
    T item;

    public RepeatClickListener(T item) {
        this.item = item;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = super.touchDown(event, x, y, pointer, button);
        Actor listenerActor = event.getListenerActor();
        this.onPress(this.item);
        // Each press gets a new task, so a task cancelled on an earlier release stays cancelled.
        this.repeatTask = new RepeatTask(this, listenerActor);
        UiIconPaths.runAfterDelay(this.repeatTask, 0.3f);
        return handled;
    }

    @Override
    public void cancel() {
        super.cancel();
        this.cancelled = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.onRelease(this.item, this.repeatCount);
        // A tap released over the actor before any repeat fired counts as one repeat at speed 1,
        // unless the press was cancelled.
        if (this.isOver(event.getListenerActor(), x, y) && this.repeatCount == 0 && this.isPressed() && !this.cancelled) {
            this.onRepeat(this.item, this.repeatCount, 1);
        }

        this.repeatTask.cancel();
        this.repeatCount = 0;
        this.pressStartTime = -1L;
        this.cancelled = false;
        // Runs last because ClickListener.touchUp clears the pressed state, which the tap check
        // above and RepeatTask read.
        super.touchUp(event, x, y, pointer, button);
    }

    /**
     * The empty body skips ClickListener's drag tracking, so moving the finger does not change
     * isPressed during a hold.
     */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    protected abstract void onPress(T item);

    protected abstract void onRelease(T item, int repeatCount);

    /**
     * Returning false stops the repeat chain for this press and leaves repeatCount unchanged.
     */
    protected abstract boolean onRepeat(T item, int repeatCount, int speed);

    /**
     * Past this many repeats the delay drops from 0.15 to getSlowInterval(); the fast and fastest
     * pairs below work the same way at higher counts.
     */
    protected int getSlowThreshold() {
        return 3;
    }

    protected int getFastThreshold() {
        return 8;
    }

    protected int getFastestThreshold() {
        return 15;
    }

    protected float getSlowInterval() {
        return 0.05f;
    }

    protected float getFastInterval() {
        return 0.025f;
    }

    protected float getFastestInterval() {
        return 0.001f;
    }
}
