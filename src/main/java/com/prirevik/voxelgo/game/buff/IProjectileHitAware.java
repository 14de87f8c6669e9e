/*
 * Projectile hit callback that receives the projectile as a SceneObject, the hit GameEntity and
 * the BattleUnit that fired it.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public interface IProjectileHitAware extends LabeledBuff {
	/**
	 * @return true to stop execution, false otherwise
	 */
	boolean onProjectileHit(SceneObject p, GameEntity target, BattleUnit source);
}
