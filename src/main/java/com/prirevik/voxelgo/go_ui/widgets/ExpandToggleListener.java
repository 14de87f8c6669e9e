/*
 * Click handler that flips an ExpandableToggle, collapsing it when its expanded flag is set and
 * expanding it otherwise.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExpandToggleListener extends VisibleClickListener {
    private ExpandableToggle owner;

    ExpandToggleListener(ExpandableToggle owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (owner.expanded) {
            owner.collapse();
        } else {
            owner.expand2();
        }
    }
}
