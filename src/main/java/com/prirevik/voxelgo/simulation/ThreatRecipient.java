/*
 * Lists which units a threat effect goes to, or none.
 */
package com.prirevik.voxelgo.simulation;

/**
 *
 * Who receives threat
 */
public enum ThreatRecipient {

    NONE,
    
    SELF,

    ALLIES,

    ENEMIES,

    TARGETS,;

}
