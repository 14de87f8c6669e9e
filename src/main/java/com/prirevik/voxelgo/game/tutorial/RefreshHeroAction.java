/*
 * Tween callback that queues an idle-phase action built by SimulationFactory on the unit and then
 * removes the unit's looping portal particles.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

final class RefreshHeroAction implements TweenCallback {
	private IntroTutorial2 owner;
	private BattleUnit unit;
	
	RefreshHeroAction(IntroTutorial2 tutorial, BattleUnit unit) {
		owner = tutorial;
		this.unit = unit;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		unit.addAction(SimulationFactory.createIndexedEffect(unit, PhaseType.STATE_IDLE));
		// Same two steps in the same order as RefreshUnitAction; only the owner type,
		// IntroTutorial2, differs.
		unit.removeParticleBuffs(ParticleEffect2.Portal_Looping);
	}
}
