package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BaseAttackSkill;

/**
 * Adds nothing, so it behaves exactly like BaseAttackSkill.
 */
public class PlaceholderSkill extends BaseAttackSkill {
}
