/*
 * Declares the three names that UI$crafting's map holds entries for.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$crafting$fields {
    crafting_arrow,
    crafting_path,
    crafting_path_patch,
    ;
}
