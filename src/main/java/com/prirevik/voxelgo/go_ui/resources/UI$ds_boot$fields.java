/*
 * Declares the two names that UI$ds_boot's map holds entries for.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$ds_boot$fields {
    logo,
    logo_prirevik,
    ;
}
