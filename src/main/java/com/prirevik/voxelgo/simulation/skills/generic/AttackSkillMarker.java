/*
 * Empty marker interface; RandomVictorySkill picks only kaiju active skills that implement it.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

public interface AttackSkillMarker {
}
