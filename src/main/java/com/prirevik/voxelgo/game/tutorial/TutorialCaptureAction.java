/*
 * Tween callback that closes a unit's portal and then shows a capture sequence on it. It first
 * does the same as PortalCloseAction: it drops the looping portal particles and posts smoke and
 * close effects at the unit's position. It then picks a frame sequence name from captureStep.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class TutorialCaptureAction implements TweenCallback {
	private IntroTutorial2 owner;
	private BattleUnit unit;
	/**
	 * Only the values 1, 2 and 3 select a sequence; any other value leaves effectPath null.
	 */
	private int captureStep;
	
	TutorialCaptureAction(IntroTutorial2 tutorial, BattleUnit unit, int captureStep) {
		owner = tutorial;
		this.unit = unit;
		this.captureStep = captureStep;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		unit.removeParticleBuffs(ParticleEffect2.Portal_Looping);
		EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Portal_Smoke, -1.0f, 1.0f));
		EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Portal_Close, -1.0f, 1.0f));
		String effectPath = null;
		switch (captureStep) {
			case 1: {
				effectPath = "tutorial_dark_captured1";
				break;
			}
			case 2: {
				effectPath = "tutorial_dark_captured2";
				break;
			}
			case 3: {
				effectPath = "tutorial_dark_captured3";
				break;
			}
			default: {
				break;
			}
		}
		
		// Example: captureStep 2 posts a labeled event with
		// FrameSequences.getPath("tutorial_dark_captured2"), while captureStep 0 skips this, so
		// only the portal effects are sent.
		if (effectPath != null) {
			EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) unit, FrameSequences.getPath(effectPath)));
		}
	}
}
