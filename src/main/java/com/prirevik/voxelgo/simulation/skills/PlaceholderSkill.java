package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * Adds nothing, so it behaves exactly like BasicAttackSkill.
 */
public class PlaceholderSkill extends BasicAttackSkill {
}
