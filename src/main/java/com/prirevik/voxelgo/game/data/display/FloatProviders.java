/*
 * Has no members; the float provider implementations are separate classes.
 */
package com.prirevik.voxelgo.game.data.display;

public class FloatProviders {
}
