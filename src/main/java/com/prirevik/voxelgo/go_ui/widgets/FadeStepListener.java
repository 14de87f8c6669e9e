package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Flashes the target portrait for half a second on each step; the step index is ignored.
 */
final class FadeStepListener implements a.a.m {
    private FormationTable screen;
    private HeroPortrait target;

    FadeStepListener(FormationTable screen, HeroPortrait target) {
        this.screen = screen;
        this.target = target;
    }
    
    @Override
    public void a(int stepIndex) {
    	target.flashSelected(0.5f);;
    }
}
