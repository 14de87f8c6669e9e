package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Marker interface for skills
 */
public interface SkillMarker {

}
