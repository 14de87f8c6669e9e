/*
 * A tornado projectile effect that, on each update, damages enemies inside a vertical band around
 * its position. It records them in a hit list shared with the spawner, so units already in the
 * list are skipped. The band's height is the delta passed to onUpdate, and units must also lie
 * within 100 of the center in x.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.game.combat.CombatHelper;

final class TempestTornadoFilter extends BaseProjectileEffect implements TargetFilter {

	private boolean upward;
	private float limitZ;
	private TempestSkill2 skill;
	private Array<BattleUnit> hitUnits = new Array<>();
	private Vector3 center;
	private float range;

	public TempestTornadoFilter(TempestSkill2 skill, boolean upward, float startZ, Array<BattleUnit> affectedUnits) {
		this.skill = skill;
		this.upward = upward;
		this.limitZ = startZ;
		this.hitUnits = affectedUnits;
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
	public final boolean canCollide(SceneObject parent, GameEntity source, GameEntity target, Vector3 collisionPoint) {
		return true;
	}

	@Override
	public final boolean matches(GameEntity source, BattleUnit match) {
		// With upward set, minZ, which bounds z from above, is capped at limitZ; otherwise maxZ,
		// the lower bound, is raised to limitZ. Example: center z 400, range 40, limitZ 390 and
		// upward set give the band 380 to 390.
		float maxZ = this.center.z - this.range / 2;
		float minZ = this.center.z + this.range / 2;
		if (this.upward) {
			minZ = Math.min(this.limitZ, minZ);
		} else {
			maxZ = Math.max(this.limitZ, maxZ);
		}

		return match.getPosition().z >= maxZ
				&& match.getPosition().z <= minZ
				&& Math.abs(match.getPosition().x - this.center.x) <= 100.0F
				&& !hitUnits.contains(match, true);
	}
}
