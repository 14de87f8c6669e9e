/*
 * Declares no constants, so AspectMap can never hold an entry.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum AspectFields {
   ;
}
