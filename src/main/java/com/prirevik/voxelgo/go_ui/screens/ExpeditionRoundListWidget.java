/*
 * Chapter carousel whose pages are ExpeditionPanel widgets bound to the map screen's rounds. The
 * static field carries the screen into page creation that runs inside Carousel's constructor,
 * before this.screen is assigned.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.Carousel;

final class ExpeditionRoundListWidget extends Carousel {
    /**
     * The screen of the widget under construction: Carousel's constructor creates and binds the
     * pages before this.screen is set.
     */
    private static ExpeditionMapScreen building;
    private ExpeditionMapScreen screen;

    ExpeditionRoundListWidget(ExpeditionMapScreen screen, AtlasSkin skin, float width) {
        // Java evaluates hold before the super call, so building is set while Carousel's
        // constructor creates pages; it is cleared once this.screen takes over.
        super(hold(screen, width));
        this.screen = screen;
        building = null;
    }

    private static float hold(ExpeditionMapScreen screen, float width) {
        building = screen;
        return width;
    }

    private ExpeditionMapScreen screen() {
        return this.screen != null ? this.screen : building;
    }

    @Override
    public final void bindPage(int index, WidgetGroup widget) {
        ExpeditionPanel panel = (ExpeditionPanel)widget;
        // Pages bound before run data arrives stay empty; the flag is true for chapter 0 and
        // otherwise tells whether the previous chapter's last node is beaten.
        if(this.screen().rounds != null) {
            boolean uncompleted = index == 0 ? true : this.screen().rounds.rounds.get(index - 1).nodes.get(2).completed;
            panel.setChapter(this.screen().rounds.rounds.get(index), index, uncompleted);
        }

    }

    @Override
    public final WidgetGroup createPage() {
        return new ExpeditionPanel(this.screen(), this.screen().skin);
    }
}
