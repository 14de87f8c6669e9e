/*
 * Declares three mirror modes that carry no fields or behavior.
 */
package com.prirevik.voxelgo.hud;

public enum MirrorMode
{
    NONE,
    
    MIRROR_ONLY,
    
    FULL;
}
