/*
 * Orders the dungeon hero list can be sorted by.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

enum SortKey {
	POWER,
	ENERGY,
}
