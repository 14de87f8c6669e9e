/*
 * Given to the skills panel: it forwards tab requests with their arguments to showTab, and on
 * cancel reloads the level-up panel from the user's current unit data for the hero's type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class TabSelectionListener implements MessageListener {
    private HeroDetailScreen screen;

    TabSelectionListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void showFormatted(int tab, String... args) {
        HeroDetailScreen.showTab(this.screen, tab, args);
    }

    @Override
    public final void onCancel() {
        this.screen.levelUpPanel.setHero(SupportUtils.game.getUser().getUnitData(this.screen.hero.getUnitType()));
    }

}
