/*
 * Categories of floating combat text, one constant per kind.
 */
package com.prirevik.voxelgo.g3d;

public enum CombatTextType {
    DAMAGE, 
    HEAL, 
    OTHER, 
    DEBUG, 
    ENERGY
    
}
