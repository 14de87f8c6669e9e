/*
 * Keys for UI$expedition's map, one per expedition path constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$expedition$fields {
    node_glow,
    token_expedition;

}
