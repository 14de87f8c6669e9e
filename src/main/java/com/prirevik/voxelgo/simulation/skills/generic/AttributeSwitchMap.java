package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Holds no members or behaviour.
 */
final class AttributeSwitchMap  {
    
}
