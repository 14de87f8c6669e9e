/*
 * Steps the carousel forward from the index captured when its arrow was built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextClickListener extends VisibleClickListener {
    private CarouselDialog owner;
    private int index;

    NextClickListener(CarouselDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(InputEvent event) {
        // On the last item this passes items.size(), which showItem wraps to 0.
        owner.showItem(index + 1);
    }
}
