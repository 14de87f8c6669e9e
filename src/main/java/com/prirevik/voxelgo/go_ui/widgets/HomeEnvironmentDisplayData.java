/*
 * Builds static display data from an EnvironmentType by passing its atlas path and then its layer
 * to StaticDisplayData, and keeps the HomeSceneView it was given.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.display.StaticDisplayData;

public final class HomeEnvironmentDisplayData extends StaticDisplayData {
    private HomeSceneView background;

    public HomeEnvironmentDisplayData(HomeSceneView background, EnvironmentType type) {
        super(type.atlasPath, type.layer);
        this.background = background;
    }
}
