/*
 * The first tornado projectile effect. While it updates, it damages enemies in the center's lane
 * within a horizontal band of width delta. On collision, if the skill has a chained skill, it
 * launches two TempestTornadoFilter projectiles from the collision point, one toward the top edge
 * of the play area and one toward the bottom. All three share one hit list, so a unit already in
 * it is not matched again by any of them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.util.GdxPools;

final class TempestTornadoSpawner extends BaseProjectileEffect implements TargetFilter {

	private TempestSkill2 skill;
	private Array<BattleUnit> hitUnits = new Array<>();
	private Vector3 center;
	private float range;

	TempestTornadoSpawner(TempestSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final boolean canCollide(SceneObject parent, GameEntity source, GameEntity target, Vector3 collisionPoint) {
		// Without a chained skill, collision just returns true and nothing is spawned.
		if (this.skill.chainedSkill != null) {
			Vector3 bottom = GdxPools.obtainVector3().set(parent.getPosition());
			Vector3 collisionPos = GdxPools.obtainVector3().set(parent.getPosition());
			Vector3 top = GdxPools.obtainVector3().set(parent.getPosition());
			top.z = PlayArea.bounds.y + PlayArea.bounds.height;
			// The first launch passes upward false and aims at z = bounds.y + height. The second
			// passes upward true, starts from the bottom copy and aims at z = bounds.y, with x
			// shifted down by one. Both get the spawn z as their limit.
			ProjectileSpawner.launchProjectile(this.skill.owner, collisionPos, new TempestTornadoFilter(this.skill, false, bottom.z, this.hitUnits),
					AttackVariant.TEMPEST_TORNADO, null, top, this.skill.damageSource);
			Vector3 bot = GdxPools.obtainVector3().set(parent.getPosition());
			bot.z = PlayArea.bounds.y;
			bot.x -= 1;
			ProjectileSpawner.launchProjectile(this.skill.owner, bottom, new TempestTornadoFilter(this.skill, true, bottom.z, this.hitUnits),
					AttackVariant.TEMPEST_TORNADO, null, bot, this.skill.damageSource);
			// Return all pooled vectors.
			GdxPools.freeVector3(top);
			// The pooled vectors are freed only after both launches have used them.
			GdxPools.freeVector3(bot);
			GdxPools.freeVector3(bottom);
			GdxPools.freeVector3(collisionPos);
		}

		return true;
	}

	@Override
	public final void onUpdate(SceneObject parent, float delta) {
		this.center = parent.getPosition();
		this.range = delta;
		Array<BattleUnit> aliveAllies = TargetSelector.findEnemiesInBounds(this.skill.owner, this);
		this.hitUnits.addAll(aliveAllies);
		CombatHelper.doDamage(this.skill.owner, this.skill.damageSource, aliveAllies);
		TargetSelector.freeArray(aliveAllies);
	}

	@Override
	public final boolean matches(GameEntity source, BattleUnit match) {
		// Example: center x 200 and range 60 accept units with x from 170 to 230 that are in the
		// same lane as the center and not yet in the hit list.
		float maxX = this.center.x + this.range / 2;
		float minX = this.center.x - this.range / 2;
		return match.getPosition().x >= minX
				&& match.getPosition().x <= maxX
				&& AiDispatcher.getLaneOf(this.center) == AiDispatcher.getLane(match)
                && !this.hitUnits.contains(match, true);
	}
}
