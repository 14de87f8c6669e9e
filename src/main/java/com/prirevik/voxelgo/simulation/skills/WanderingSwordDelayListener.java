/*
 * Tween callback that starts moving the skill's unit toward its dash target with a time limit of
 * 50. dashTarget is read when the callback fires, so it must be set before then.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

final class WanderingSwordDelayListener implements aurelienribon.tweenengine.TweenCallback
{
    private WanderingSwordSkill1 owner;
    
    WanderingSwordDelayListener(WanderingSwordSkill1 owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onEvent(int value, aurelienribon.tweenengine.BaseTween<?> source)
    {
        // Move the owner to the target
        AiDispatcher.moveTowards(this.owner.owner, this.owner.dashTarget).setTimeLimit(50L);
    }
}
