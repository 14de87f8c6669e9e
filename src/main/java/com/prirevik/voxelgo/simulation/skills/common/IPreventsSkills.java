/*
 * Marker interface extending LabeledBuff, with no members of its own.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public interface IPreventsSkills extends LabeledBuff {}
