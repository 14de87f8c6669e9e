/*
 * Horizontal scroll pane for the war map. While no world state exists it keeps the horizontal
 * scroll at or below 30 percent. Overscroll is off on both axes.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

final class LimitedScrollPane extends ScrollPane {
    private WarMapScreen owner;
    private Table content = null;

    public LimitedScrollPane(WarMapScreen screen, Table table) {
        // The pane is created with no widget; the table passed in is not given to the superclass.
        super((Actor) null);
        owner = screen;
        setOverscroll(false, false);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // For example, a drag to 0.5 is set back to 0.3 on the next frame, and updateVisualScroll
        // makes the change show at once instead of easing toward it.
        if (getScrollPercentX() >= 0.3F && BaseScreen.getWorldState() == null) {
            setScrollPercentX(0.3F);
            updateVisualScroll();
        }
    }
}
