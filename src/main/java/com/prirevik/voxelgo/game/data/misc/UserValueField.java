/*
 * The single field key, VALUE, read from the user values table.
 */
package com.prirevik.voxelgo.game.data.misc;

enum UserValueField {
	VALUE
}
