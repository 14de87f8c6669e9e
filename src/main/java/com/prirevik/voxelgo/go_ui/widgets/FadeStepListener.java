/*
 * A tween callback that flashes a hero portrait as selected for 0.5 seconds each time the tween it
 * is attached to fires an event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class FadeStepListener implements aurelienribon.tweenengine.TweenCallback {
    private FormationTable screen;
    private HeroPortrait target;

    FadeStepListener(FormationTable screen, HeroPortrait target) {
        this.screen = screen;
        this.target = target;
    }
    
    @Override
    public void onEvent(int stepIndex, aurelienribon.tweenengine.BaseTween<?> source) {
    	target.flashSelected(0.5f);;
    }
}
