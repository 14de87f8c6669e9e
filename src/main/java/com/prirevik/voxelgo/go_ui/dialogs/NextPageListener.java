/*
 * Click handler wired to the guide's forward arrow. It calls showPage with the stored pageIndex
 * plus one, and showPage hides that arrow on the last page.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextPageListener extends VisibleClickListener {

    private AbilityGuideScreen screen;

    NextPageListener(AbilityGuideScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        screen.showPage(screen.pageIndex + 1);
    }
}
