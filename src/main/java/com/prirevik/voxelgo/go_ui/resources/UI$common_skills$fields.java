/*
 * Declares no constants, so UI$common_skills has no name its lookup can resolve.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$common_skills$fields {
    ;
}
