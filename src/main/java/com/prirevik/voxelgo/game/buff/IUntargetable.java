/*
 * Untargetable marker that is also unattackable; the initializer of the initialized field
 * constructs one AlwaysTargetFilter, and canTarget decides per TargetFilter.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation2.TargetFilter;

public interface IUntargetable extends IUnattackable, LabeledBuff {
	public static final boolean initialized = initialize();

	static boolean initialize() {
		new AlwaysTargetFilter();
		return true;
	}

	boolean canTarget(TargetFilter targetFilter);
}
