/*
 * Marks its holder recyclable whenever a round ends, whatever the round number.
 * SpiritmancerOrbSkill adds it to the skill's owner during init, so that owner is flagged at the
 * first round end after init.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.INoDeathAnimation;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SpiritmancerOrbSkill$DoomStatus extends BaseStatus implements INoDeathAnimation, IRoundEndBuff, ISoloStatus, IUnclearableBuff, LabeledBuff {

	@Override
	public final void onRoundEnd(GameEntity owner, int roundNumber) {
		owner.setRecyclable(true);
	}
}
