/*
 * LootFunctionKind is a package-private enum naming two function kinds, LOOT_FUNC and MEMORY_FUNC.
 */
package com.prirevik.voxelgo.game.data.misc;

enum LootFunctionKind {
	LOOT_FUNC,
	MEMORY_FUNC
}
