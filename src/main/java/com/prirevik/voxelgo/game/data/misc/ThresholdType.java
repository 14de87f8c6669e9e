/*
 * Package-private enum with two constants, THRESHOLD and INITIAL, in this package.
 */
package com.prirevik.voxelgo.game.data.misc;

enum ThresholdType {
	THRESHOLD, INITIAL
}
