/*
 * RefreshParam is a package-private enum naming refresh settings: cost offset, resource type and
 * times.
 */
package com.prirevik.voxelgo.game.data.misc;

enum RefreshParam {
	REFRESH_COST_OFFSET,
	REFRESH_RESOURCE_TYPE,
	REFRESH_TIMES
}
