/*
 * Contract for being told when something opens and when it closes.
 */
package com.prirevik.voxelgo.go_ui.screens;

//VGO
public interface StateListener {

    void onOpen();

    void onClose();
}
