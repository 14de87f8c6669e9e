/*
 * Single-method interface through which implementers are driven by onTick2.
 */
package com.prirevik.voxelgo.simulation.skills;

public interface SkillStepper {
	void onTick2();
}
