/*
 * Adds nothing to TimedSkill; all behaviour is inherited unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class PlaceholderSkill2 extends TimedSkill {
}
