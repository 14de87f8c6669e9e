/*
 * Declares no constants, so no name can resolve to a stamp.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$stamps$fields {

}
