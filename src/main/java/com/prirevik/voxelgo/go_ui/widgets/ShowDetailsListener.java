/*
 * Click handler whose only action is to call ascend on the owning hero detail table; it ignores
 * the input event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowDetailsListener extends VisibleClickListener {
    private HeroDetailTable owner;

    ShowDetailsListener(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.ascend();
    }
}
