/*
 * Package-private enum holding a single constant, POINTS, within this package.
 */
package com.prirevik.voxelgo.game.data.misc;

enum PointType {
	POINTS
}
