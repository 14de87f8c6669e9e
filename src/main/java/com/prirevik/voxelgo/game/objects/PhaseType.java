/*
 * Int constants for the idle, active and done states, numbered 1 to 3, held in a class with a
 * protected constructor.
 */
package com.prirevik.voxelgo.game.objects;

public final class PhaseType
{
    public static final int STATE_IDLE   = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_DONE   = 3;
    
    /**
     * Lists the same three values in ascending order.
     */
    private static final int [] VALUE_ARRAY = new int [] {1, 2, 3};
    
    protected PhaseType ()
    {
    }
    
}
