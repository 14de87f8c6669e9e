/*
 * Empty marker added to a unit when its rampage starts; it carries only its marker interfaces.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;

public class RampageSkill$HadRampageStatus extends BaseStatus implements IDeadAfterWave, INonTransferrable, IUnclearableBuff, LabeledBuff {

}
