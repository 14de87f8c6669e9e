/*
 * Has no constants, so MountainMap, which is keyed by it, holds no entries.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$mountain$fields {
}
