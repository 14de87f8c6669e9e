/*
 * Steps the carousel back from the index captured when its arrow was built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PreviousClickListener extends VisibleClickListener {
    private CarouselDialog owner;
    private int index;

    PreviousClickListener(CarouselDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(InputEvent event) {
        // On the first item this passes -1, which showItem wraps to the last index.
        owner.showItem(index - 1);
    }
}
