/*
 * Tween callback that calls clearActions(true) on the unit and then attaches a ParticleStatus that
 * plays Portal_Looping at HitLocation.UNIT_BASE.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PortalLoopEffectAction implements TweenCallback {
	private IntroTutorial2 owner;
	private BattleUnit unit;
	
	PortalLoopEffectAction(IntroTutorial2 tutorial, BattleUnit unit) {
		owner = tutorial;
		this.unit = unit;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		unit.clearActions(true);
		ParticleStatus ps = new ParticleStatus(ParticleEffect2.Portal_Looping, HitLocation.UNIT_BASE);
		// The unit is passed both as the buff's holder and as its second argument, so no other
		// unit is involved.
		unit.addBuff(ps, unit);
	}
}
