/*
 * Package-private enum whose only constant is DEFAULT, within this package.
 */
package com.prirevik.voxelgo.game.data.misc;

enum ValueMode {
    DEFAULT
}
