/*
 * Combines IImmobilized, LabeledBuff and IPreventsSkills and declares no members of its own.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;

public interface IStunBuff extends IImmobilized, LabeledBuff, IPreventsSkills {
}
