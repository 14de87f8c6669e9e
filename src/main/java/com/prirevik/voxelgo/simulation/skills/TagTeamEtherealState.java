/*
 * An expiring task on the holder unit whose target is always treated as valid. On finish, after
 * the base finish, it calls disableRemoveOnFinish(false) on the holder and asks TagTeamSkill to
 * update the holder's next unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.simulation2.ExpireTargetTask;

public final class TagTeamEtherealState extends ExpireTargetTask {

	private BattleUnit owner;

	public TagTeamEtherealState(BattleUnit holder) {
		this.target = holder;
		this.owner = holder;
		this.slot = PhaseType.STATE_DONE;
	}

	@Override
	protected final boolean isTargetValid() {
		return true;
	}

	@Override
	protected final void finish(long tick) {
		super.finish(tick);
		this.target.disableRemoveOnFinish(false);
		TagTeamSkill.updateNext(this.owner.getNextUnit());
	}
}
