/*
 * An empty final class with no members that cannot be subclassed.
 */
package com.prirevik.voxelgo.game.combat;

public final class ReservedMarker {
}
