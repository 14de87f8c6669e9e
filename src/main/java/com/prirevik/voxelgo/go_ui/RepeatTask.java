/*
 * Performs one repeat for a held RepeatClickListener and, while the listener is still pressed,
 * schedules itself again. It reads and advances the owner's repeatCount, so the owner and its task
 * share that counter during one press.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer.Task;

final class RepeatTask extends Task {
    private boolean cancelled;
    private RepeatClickListener owner;
    private Actor actor;

    public RepeatTask(RepeatClickListener owner, Actor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        if (!this.cancelled) {
            // 1 while within the fast thresholds, 2 once past them
            int speed = 2;
            // With the default thresholds this comes down to repeatCount <= 8: the ninth repeat
            // (count 8) still gets speed 1, and the tenth gets speed 2.
            if (this.owner.repeatCount <= this.owner.getFastestThreshold() && this.owner.repeatCount <= this.owner.getFastThreshold()) {
                this.owner.getSlowThreshold();
                speed = 1;
            }

            // The count rises only when onRepeat returns true; on false nothing is rescheduled and
            // the chain ends.
            if (this.owner.onRepeat(this.owner.item, this.owner.repeatCount, speed)) {
                this.owner.repeatCount++;
                // With the default getters, counts 1 to 3 wait 0.15, counts 4 to 8 wait 0.05,
                // counts 9 to 15 wait 0.025, and count 16 onward waits 0.001.
                if (this.owner.isPressed()) {
                    if (this.owner.repeatCount > this.owner.getFastestThreshold()) {
                        UiIconPaths.runAfterDelay(this, this.owner.getFastestInterval());
                    } else if (this.owner.repeatCount > this.owner.getFastThreshold()) {
                        UiIconPaths.runAfterDelay(this, this.owner.getFastInterval());
                    } else if (this.owner.repeatCount > this.owner.getSlowThreshold()) {
                        UiIconPaths.runAfterDelay(this, this.owner.getSlowInterval());
                    } else {
                        UiIconPaths.runAfterDelay(this, 0.15f);
                    }

                }
            }
        }
    }
}
