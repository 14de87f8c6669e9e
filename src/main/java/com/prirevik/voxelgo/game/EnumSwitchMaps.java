/*
 * Declares a package-private final class that has no fields, methods or constructors.
 */
package com.prirevik.voxelgo.game;

final class EnumSwitchMaps {
}
