package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;

/**
 * Some behaviors take no additional parameters beyond the standard set.
 */
public abstract class ExtraParamsBehavior<C extends Typed> implements Predicate<C> {
	@Override
    public void check(String[] params, int index, Environment2 env) {
		// One parameter, at index 0, is allowed. Two or more are reported with the concrete class
		// name.
		if (1 < params.length) {
			env.error("Extra parameters in " + getClass().getSimpleName());
		}
	}
	
}
