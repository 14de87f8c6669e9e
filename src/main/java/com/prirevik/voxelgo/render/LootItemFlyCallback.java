/*
 * Runs once the chest opens. It plays the fly sound and spawns two particle effects at the start
 * point. One rises 20 units over 0.4 s; the other is tweened over 0.85 s to the world point under
 * the panel's loot target. Each effect follows its own TranslationTransform, whose position vector
 * the tween moves.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.util.GdxPools;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;

final class LootItemFlyCallback implements TweenCallback {

	private LootChestRenderable chest;
	private float startX, startY, startZ;
	private Vector2 screenTarget;

	LootItemFlyCallback(LootChestRenderable chest, float startX, float startY, float startZ,  Vector2 target) {
		this.chest = chest;
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		this.screenTarget = target;
	}

	@Override
	public final void onEvent(int userData, BaseTween<?> source) {
		SupportUtils.game.getSoundManager().play("loot_item_fly");
		TranslationTransform transform = new TranslationTransform(new Vector3(startX, startY, startZ));
		transform.setScale(0.75f);
		chest.effectManager.spawnParticleWithTransform(null, ParticleEffect2.Chest_2_Open, transform, 0.4f, 1f, false);
		Tween loveBoatFlyAway = Tween.to(transform.position, 7, 0.4f).target(startX, startY+20, startZ);
		chest.tweenManager.add(loveBoatFlyAway);

		Vector3 targetPos = GdxPools.obtainVector3();
		// The pooled vector only carries the unprojected point. target() copies its three floats,
		// so the vector can be freed straight after.
		chest.projector.unprojectToWorld(screenTarget, targetPos);
		
		transform = new TranslationTransform(new Vector3(startX, startY, startZ));
		transform.setScale(0.75f);
		chest.effectManager.spawnParticleWithTransform(null, ParticleEffect2.Chest_3_StarburstLoop, transform, .85f, 1f, false);
		loveBoatFlyAway = Tween.to(transform.position, 7, 0.85f).target(targetPos.x, targetPos.y,
				targetPos.z);
		chest.tweenManager.add(loveBoatFlyAway);
		GdxPools.freeVector3(targetPos);
	}
}
