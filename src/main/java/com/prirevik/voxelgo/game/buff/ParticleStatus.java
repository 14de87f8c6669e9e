package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * A status that does nothing. Used only for adding a particle to a unit.
 */
public class ParticleStatus extends BaseStatus {

	/**
	 * All effect placement fields; the status itself has no game behaviour.
	 */
	public final ParticleEffect2 particle;
	public final HitLocation hitLocation;
	public final Vector3 position;
	public float scale;
	public boolean visible;

	public ParticleStatus(ParticleEffect2 particle, HitLocation hitLocation) {
		this.particle = particle;
		this.hitLocation = hitLocation;
		// Each status owns its own position vector, so instances never share placement.
		this.position = new Vector3();
		this.scale = 1;
		// Starts at scale 1; visible keeps the particle running while the unit is frozen by a cast.
		this.visible = false;
	}
}
