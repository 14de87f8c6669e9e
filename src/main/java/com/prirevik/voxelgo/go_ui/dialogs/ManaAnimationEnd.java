package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;

/**
 * Tween callback that animates mana back down to 0, half a period after each fill.
 */
final class ManaAnimationEnd implements a.a.m {
    private UnitViewTest screen;
    private HeroSkillPanel unitView;

    ManaAnimationEnd(UnitViewTest test, HeroSkillPanel panel) {
        this.screen = test;
        this.unitView = panel;
    }

    @Override
    public void a(int type) {
        this.unitView.setMana(0.f, true);
    }
}
