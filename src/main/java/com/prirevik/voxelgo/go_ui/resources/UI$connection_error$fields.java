/*
 * Lists the four names UI$connection_error's map covers, connect1 through connect4.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$connection_error$fields {
    connect1,
    connect2,
    connect3,
    connect4,
    ;
}
