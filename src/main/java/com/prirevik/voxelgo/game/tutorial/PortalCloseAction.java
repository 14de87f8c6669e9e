/*
 * Tween callback that ends a unit's portal: it removes the looping portal particles from the unit
 * and posts smoke and closing effects at the unit's position on the EventBus.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PortalCloseAction implements TweenCallback {
	private IntroTutorial owner;
	private BattleUnit unit;
	
	PortalCloseAction(IntroTutorial tutorial, BattleUnit unit) {
		owner = tutorial;
		this.unit = unit;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		unit.removeParticleBuffs(ParticleEffect2.Portal_Looping);
		// Both effects are built from the same position and the same offsets, -1.0 and 1.0; smoke
		// is sent before close.
		EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Portal_Smoke, -1.0f, 1.0f));
		EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Portal_Close, -1.0f, 1.0f));
	}
}
