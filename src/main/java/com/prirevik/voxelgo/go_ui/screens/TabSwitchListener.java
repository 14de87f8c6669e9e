/*
 * Switches the faction screen's tabs. On any change it refreshes the data of the checked tab,
 * makes that tab's panel active and shows it in the content table, then updates the campaign
 * button and the chest.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TabSwitchListener extends ChangeListener {

    private FactionScreen screen;

    TabSwitchListener(FactionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Tabs are tested in this order and only the first checked one is used; if none is
        // checked, the previous active panel is shown again.
        if (screen.firstTab.isChecked()) {
            screen.refreshMain();
            screen.activePanel = screen.mainPanel;
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        } else if (screen.secondTab.isChecked()) {
            screen.refreshInfo();
            screen.activePanel = screen.infoPanel;
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        } else if (screen.campaignButton.isChecked()) {
            screen.refreshProgress();
            // The progress panel is rebuilt, not just refreshed, when checkUnknownTiers returns
            // true.
            if (screen.checkUnknownTiers()) {
                screen.progressPanel.rebuild();
            }
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.activePanel = screen.progressPanel;
        } else if (screen.chestButton.isChecked()) {
            screen.refreshRewards();
            screen.activePanel = screen.rewardPanel;
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        }

        // Clearing first ensures that only the active panel is shown.
        screen.contentTable.clearChildren();
        screen.contentTable.add(screen.activePanel).expand().fillX().top();

        screen.updateCampaignButton();
        screen.updateChest();
    }
}
