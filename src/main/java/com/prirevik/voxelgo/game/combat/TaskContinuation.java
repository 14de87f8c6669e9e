package com.prirevik.voxelgo.game.combat;

import app.TaskResult;

/**
 * Maps a finished task's result into the next step's result.
 */
public interface TaskContinuation<TTaskResult, TContinuationResult> {
	TContinuationResult then(TaskResult<TTaskResult> task);
}
