/*
 * Adds nothing to SimpleDurationBuff except the LabeledBuff and IPreventsSkills marker types.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;

public class PreventSkillsStatus extends SimpleDurationBuff implements LabeledBuff, IPreventsSkills {
}
