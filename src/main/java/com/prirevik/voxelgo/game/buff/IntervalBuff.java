/*
 * Skill status that calls onInterval once for each elapsed interval, but only while active:
 * onAdded sets active and onRemove clears it. onUpdate runs the base update first, then counts
 * real time down from intervalTimer.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Calls onInterval once per elapsed interval while the status is on an entity
 */
public class IntervalBuff<T extends SkillInstance> extends SkillStatus<T> implements IAddAwareBuff, IRemoveAwareBuff {
	private long interval;
	private long intervalTimer;
	private boolean active = false;

	public final IntervalBuff<T> setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	@Override
	public final void onUpdate(GameEntity self, long real) {
		super.onUpdate(self, real);
		if (active) {
			intervalTimer -= real;
			// Catches up on several intervals in one update: with interval 100, timer 30 and real
			// 250, the timer drops to -220 and fires three times, ending at 80. The interval must
			// be positive or this loop never ends.
			while (intervalTimer <= 0) {
				intervalTimer += interval;
				onInterval();
			}
		}
	}

	public void onInterval() {
	}

	@Override
	public final void onRemove(GameEntity self) {
		active = false;

	}

	@Override
	public final void onAdded(GameEntity self, GameEntity originator) {
		active = true;

	}

}
