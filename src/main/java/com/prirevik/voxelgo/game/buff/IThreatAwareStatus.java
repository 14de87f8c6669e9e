package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Receives the threat's source and its initial value.
 */
public interface IThreatAwareStatus extends LabeledBuff {
	/**
	 * @param source
	 *            The unit generating the threat
	 * @param threat
	 *            The initial threat value
	 */
	boolean onThreat(GameEntity source, float threat);
}
