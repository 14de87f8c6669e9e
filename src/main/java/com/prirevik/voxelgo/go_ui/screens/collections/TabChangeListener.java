/*
 * Maps a change on a collections tab button to CollectionsScreen.setTab. It tests the buttons in a
 * fixed order and switches to the first one found checked, playing a tab sound first.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

/**
 * Switches the collections screen to the tab whose button is checked.
 */
final class TabChangeListener extends ChangeListener {
    final CollectionsScreen screen;

    TabChangeListener(CollectionsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // When the cosmetics act is not active, the change is refused with an error, and the
        // colors tab is checked again through a zero-delay runnable rather than inside this event.
        if (!TutorialManager.isActActive(TutorialType.COSMETICS)) {
            screen.showError(ActionError.TUTORIAL_NOT_COMPLETE);
            // Switch back to the colors tab.
            UiIconPaths.runAfterDelay(new ResetTabRunnable(this), 0.0f);
            return;
        }

        // If no button is checked, no branch runs and the page is left as it is.
        if (screen.heroSkinTabButton.isChecked()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.setTab(CollectionTab.HERO_SKIN);
        } else if (screen.colorTabButton.isChecked()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.setTab(CollectionTab.COLOR);
        } else if (screen.borderTabButton.isChecked()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.setTab(CollectionTab.BORDER);
        } else if (screen.setTabButton.isChecked()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.setTab(CollectionTab.SET);
        } else if (screen.stampTabButton.isChecked()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
            screen.setTab(CollectionTab.STAMP);
        }
    }
}
