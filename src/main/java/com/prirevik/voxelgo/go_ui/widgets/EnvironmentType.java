/*
 * Each constant pairs a layer name with an atlas path, which HomeEnvironmentDisplayData passes on
 * to its base class.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public enum EnvironmentType {
    ISLANDS(0, "midground", "world/env/MainMenu/MainMenu_foreground.atlas");

    String layer = "";
    String atlasPath = "";

    private EnvironmentType(int index, String layer, String bgPath) {
        this.layer = layer;
        this.atlasPath = bgPath;
    }
}
