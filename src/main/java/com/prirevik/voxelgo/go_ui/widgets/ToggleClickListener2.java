package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Flips the owner between expanded and collapsed on each click.
 */
final class ToggleClickListener2 extends VisibleClickListener {
    private ExpandableToggle owner;

    ToggleClickListener2(ExpandableToggle owner) {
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
