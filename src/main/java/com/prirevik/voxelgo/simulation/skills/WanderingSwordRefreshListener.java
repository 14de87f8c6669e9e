/*
 * Tween callback that deals execute damage to the dash target. It passes the skill's stored
 * targetHealth value as that value stands when the callback fires.
 */
package com.prirevik.voxelgo.simulation.skills;

final class WanderingSwordRefreshListener implements aurelienribon.tweenengine.TweenCallback
{
    private WanderingSwordSkill1 owner;
    
    WanderingSwordRefreshListener(WanderingSwordSkill1 owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onEvent(int value, aurelienribon.tweenengine.BaseTween<?> source)
    {
        // Strike the target
        owner.dealExecuteDamage(owner.dashTarget, owner.targetHealth);
    }
}
