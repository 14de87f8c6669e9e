/*
 * Declares no members; the provider classes only use its name as a prefix.
 */
package com.prirevik.voxelgo.game.data.display;

public class ColorProviders {
}
