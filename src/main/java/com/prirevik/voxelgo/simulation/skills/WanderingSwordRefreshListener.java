package com.prirevik.voxelgo.simulation.skills;

/**
 * Strikes the stored target.
 */
final class WanderingSwordRefreshListener implements a.a.m
{
    private WanderingSwordSkill1 owner;
    
    WanderingSwordRefreshListener(WanderingSwordSkill1 owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void a(int value)
    {
        // Strike the target
        owner.dealExecuteDamage(owner.strikeTarget, owner.targetHealth);
    }
}
