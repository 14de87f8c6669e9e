/*
 * Tween callback that ends the dash. It flushes the skill's pending buffs first, then removes the
 * ethereal buff type from the skill's unit.
 */
package com.prirevik.voxelgo.simulation.skills;

final class WanderingSwordEndListener implements aurelienribon.tweenengine.TweenCallback
{
    private WanderingSwordSkill1 owner;
    
    WanderingSwordEndListener(WanderingSwordSkill1 owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onEvent(int value, aurelienribon.tweenengine.BaseTween<?> source)
    {
        // Apply pending buffs and drop the ethereal state
        owner.flushPendingBuffs();
        owner.owner.removeBuffsOfType(WanderingSwordSkill1$WanderingSwordEthereal.class);
    }
}
