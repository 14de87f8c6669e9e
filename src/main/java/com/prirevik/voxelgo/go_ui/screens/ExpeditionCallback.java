/*
 * One-method callback that a node widget runs when its unopened chest is tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

interface ExpeditionCallback {
    void onDone();
}
