package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Tween callback that flashes the portrait; the callback argument is ignored.
 */
final class TimedAlphaListener implements a.a.m {

    private FormationTable owner;
    private HeroPortrait progress;

    TimedAlphaListener(FormationTable owner, HeroPortrait progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void a(int arg) {
        progress.flashSelected(0.5f);
    }

}
