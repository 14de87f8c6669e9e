/*
 * Tween callback that, each time it fires, sets the HeroSkillPanel's energy to 0 with the flag
 * true; UnitViewTest uses it as the reset half of its looping mana demo.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;

final class ManaAnimationEnd implements aurelienribon.tweenengine.TweenCallback {
    private UnitViewTest screen;
    private HeroSkillPanel unitView;

    ManaAnimationEnd(UnitViewTest test, HeroSkillPanel panel) {
        this.screen = test;
        this.unitView = panel;
    }

    @Override
    public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.unitView.setEnergyValue(0.f, true);
    }
}
