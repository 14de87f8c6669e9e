/*
 * Declares an empty final class with no fields or methods.
 */
package com.prirevik.voxelgo.game.data.unit;

/**
 * Package-private, so only code in this package can reference it.
 */
final class UnitSwitchMaps {
}
