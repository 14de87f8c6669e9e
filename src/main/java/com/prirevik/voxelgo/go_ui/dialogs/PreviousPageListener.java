/*
 * Click handler wired to the guide's back arrow. It calls showPage with pageIndex minus one, and
 * showPage hides that arrow on page 0, the lowest valid index.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PreviousPageListener extends VisibleClickListener {

    private AbilityGuideScreen screen;

    PreviousPageListener(AbilityGuideScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        screen.showPage(screen.pageIndex - 1);
    }
}
