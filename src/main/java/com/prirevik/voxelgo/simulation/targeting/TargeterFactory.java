/*
 * Holds shared closest and farthest targeters and hands out pooled PointTargeter instances aimed
 * at a given point.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetPicker;

public final class TargeterFactory {
	public static final TargetPicker closestTargeter = new ClosestTargeter();
	public static final TargetPicker farthestTargeter = new FarthestTargeter();

	public static TargetPicker nearestToPoint(Vector3 point) {
		// The coordinates are copied, so later changes to the passed vector do not move the
		// target.
		PointTargeter ret = PoolableSelector.obtainFromPool(PointTargeter.class);
		ret.pointX = point.x;
		ret.pointY = point.y;
		ret.pointZ = point.z;
		return ret;
	}

}
