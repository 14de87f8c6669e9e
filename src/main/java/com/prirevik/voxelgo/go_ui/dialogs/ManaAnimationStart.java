/*
 * Tween callback that, each time it fires, sets the panel's energy to 0 with the flag false and
 * then to 200 with the flag true, so every cycle starts from zero.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;

final class ManaAnimationStart implements aurelienribon.tweenengine.TweenCallback {
    private UnitViewTest screen;
    private HeroSkillPanel unitView;

    ManaAnimationStart(UnitViewTest test, HeroSkillPanel panel) {
        this.screen = test;
        this.unitView = panel;
    }

    @Override
    public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.unitView.setEnergyValue(0.f, false);
        this.unitView.setEnergyValue(200.f, true);
    }
}
