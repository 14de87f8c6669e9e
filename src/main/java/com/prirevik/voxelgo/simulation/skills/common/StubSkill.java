/*
 * A timed skill with an empty constructor and no overrides of its own.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class StubSkill extends TimedSkill {
    public StubSkill() {}
}
