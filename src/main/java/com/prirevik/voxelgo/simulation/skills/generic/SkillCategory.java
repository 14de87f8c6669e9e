/*
 * Categories a skill falls into: other, auto attack, active, or gear.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

public enum SkillCategory {
	OTHER, AUTO_ATTACK, ACTIVE, GEAR
}
