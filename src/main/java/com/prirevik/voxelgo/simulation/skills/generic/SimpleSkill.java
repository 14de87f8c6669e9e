/*
 * TimedSkill with nothing added, so it never activates and does nothing on ticks.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

public class SimpleSkill extends TimedSkill {
}
