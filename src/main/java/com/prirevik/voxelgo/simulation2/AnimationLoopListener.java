/*
 * Counts down the owning AnimationAction's loops on each loop event and zeroes them on end events,
 * so its update finishes the run; a count of -1 marks a timed run and is left untouched.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class AnimationLoopListener extends AnimationEventAdapter {
    private AnimationAction owner;
    
    AnimationLoopListener(AnimationAction owner) {
        this.owner = owner;
    }


    @Override
    public final void onLoop(AnimationDesc desc) {
        if (owner.loops == -1) {
            return;
        }
        owner.loops--;
    }

    @Override
    public final void onEnd(AnimationDesc desc) {
        if (owner.loops == -1) {
            return;
        }
        owner.loops = 0;
    }
}
