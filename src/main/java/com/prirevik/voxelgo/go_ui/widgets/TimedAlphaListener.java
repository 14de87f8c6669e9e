/*
 * Tween callback that makes the stored hero portrait flash as selected, passing 0.5, whenever the
 * tween engine fires it; the event type and the source tween are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class TimedAlphaListener implements aurelienribon.tweenengine.TweenCallback {

    private FormationTable owner;
    private HeroPortrait progress;

    TimedAlphaListener(FormationTable owner, HeroPortrait progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void onEvent(int arg, aurelienribon.tweenengine.BaseTween<?> source) {
        progress.flashSelected(0.5f);
    }

}
