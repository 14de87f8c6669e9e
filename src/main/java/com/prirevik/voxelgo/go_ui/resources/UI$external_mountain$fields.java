/*
 * Declares the two mountain asset keys that name lookups resolve against.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_mountain$fields {
   cave,
   top;
}
