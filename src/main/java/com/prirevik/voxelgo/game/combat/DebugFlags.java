package com.prirevik.voxelgo.game.combat;

/**
 * Debug flag that is currently always off.
 */
public final class DebugFlags
{
    private static boolean enabled;
    
    /**
     * Always returns false; the enabled field is never read here.
     */
    public static boolean isEnabled()
    {
        return false;
    }
}
