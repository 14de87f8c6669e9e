/*
 * Declares a final, package-private class that has no fields, constructors or methods.
 */
package com.prirevik.voxelgo.go_ui;

final class EnumSwitchMaps2 {
}
