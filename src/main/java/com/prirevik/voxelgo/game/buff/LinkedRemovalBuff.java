/*
 * Duration buff that, when removed from an entity, also removes the buff set through setLinkedBuff
 * if that entity still has it.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class LinkedRemovalBuff extends SimpleDurationBuff implements ILinkedRemovalBuff, IRemoveAwareBuff {

	private SimpleDurationBuff linkedBuff;

	@Override
	public final void onRemove(GameEntity self) {
		if (self.hasBuff(linkedBuff)) {
			self.removeBuff(linkedBuff);
		}

	}

	public final SimpleDurationBuff setLinkedBuff(SimpleDurationBuff buff) {
		this.linkedBuff = buff;
		return this;
	}
}
