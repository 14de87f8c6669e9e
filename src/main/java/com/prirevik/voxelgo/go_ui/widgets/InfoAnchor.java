package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;

/**
 * Objects that implement this can create an InfoWidget whenever
 * They can also give their screen position, allowing the Info Widget to be positioned properly
 */
public interface InfoAnchor {

    /**
     * May return null when there is nothing to show.
     */
    InfoWidget createInfoWidget();

    boolean isSelectable();

    /**
     * Stage coordinates at which the info panel's notch is placed.
     */
    Vector2 getAnchorPosition();

    boolean isFloating();

}
