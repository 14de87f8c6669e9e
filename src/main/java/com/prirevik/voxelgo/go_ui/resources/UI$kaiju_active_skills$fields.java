/*
 * Declares no constants, so null is the only value of this type.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$kaiju_active_skills$fields {
}
