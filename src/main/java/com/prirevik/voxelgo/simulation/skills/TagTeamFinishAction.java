/*
 * A one-shot simulation task; setUnits must be called first. On its first update it applies the
 * stasis visual to the incoming unit, gives it a detached TagTeamEtherealState, runs the final tag
 * update for the outgoing unit, plays the portal effect and finishes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public final class TagTeamFinishAction extends SimulationTask<BattleUnit> {

	public final TagTeamFinishAction setUnits(BattleUnit incoming, BattleUnit outgoing) {
		this.target = incoming;
		this.unit = outgoing;
		return this;
	}

	@Override
	protected final void clearState() {
	}

	private BattleUnit unit;

	@Override
	public final void update(long tick) {
		TagTeamSkill.applyStasisVisual(this.target);
		((BattleUnit) this.target).addAction(new TagTeamEtherealState((BattleUnit) this.target).markDetached(true), false);
		TagTeamSkill.updateFinal(this.unit);
		TagTeamSkill.playPortalEffect((BattleUnit) this.target);
		this.finish(tick);
	}
}
