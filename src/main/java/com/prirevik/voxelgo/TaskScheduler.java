package com.prirevik.voxelgo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

/**
 * The delayed tasks of the game: a task waits as a call tween in the game's tween manager, tagged
 * with the task as its user data.
 */
public final class TaskScheduler {
    private final TweenManager tweenManager;

    TaskScheduler(TweenManager tweenManager) {
        this.tweenManager = tweenManager;
    }

    /**
     * Drops every waiting run of the task; a task that is not waiting is left alone.
     */
    public void cancel(Runnable task) {
        for (BaseTween<?> tween : this.tweenManager.getObjects()) {
            if (tween.getUserData() == task) {
                tween.kill();
            }
        }
    }
}
