/*
 * Tracks one tutorial's progress on the client: its type, version, current step, step limit and a
 * progress counter for the current step. setStep resets that counter to 1 only when the step
 * actually changes, so setting the same step again keeps the counter.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.network.messages.TutorialType;

public final class UserTutorialAct implements TutorialProgress {
    private int version;
    private int step;

    /**
     * Stored as given, with no check against step.
     */
    private int maxStep;

    private TutorialType type;
    /**
     * Starts at 1 and goes back to 1 whenever setStep changes the step; toString leaves it out.
     */
    private int stepProgress;

    static {
        Logs.forCaller();
    }

    public UserTutorialAct() {
        this.type = TutorialType.DEFAULT;
        this.stepProgress = 1;
    }

    @Override
    public String toString() {
        return "UserTutorialAct [type=" + this.type + ", version=" + this.version + ", step=" + this.step + ", maxStep=" + this.maxStep + "]";
    }

    @Override
    public final TutorialType getType() {
        return this.type;
    }

    public final void setType(TutorialType type) {
        this.type = type;
    }

    @Override
    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public final int getStep() {
        return this.step;
    }

    @Override
    public final void setStep(int step) {
        // Moving to a different step restarts its progress
        if (this.step != step) {
            this.stepProgress = 1;
        }

        this.step = step;
    }

    @Override
    public final int getMaxSteps() {
        return this.maxStep;
    }

    @Override
    public final void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }
}
