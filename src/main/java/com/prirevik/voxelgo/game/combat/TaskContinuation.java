/*
 * Callback that receives a finished bolts Task and returns a continuation result.
 */
package com.prirevik.voxelgo.game.combat;

import bolts.Task;

public interface TaskContinuation<TTaskResult, TContinuationResult> {
	TContinuationResult then(Task<TTaskResult> task);
}
