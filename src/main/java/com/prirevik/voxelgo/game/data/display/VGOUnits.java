/*
 * Declares an empty class with no fields or methods.
 */
package com.prirevik.voxelgo.game.data.display;

public class VGOUnits {
}
