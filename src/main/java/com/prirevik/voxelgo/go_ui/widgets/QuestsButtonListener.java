/*
 * Click handler for the quests button in the top menu. While the tutorial marks the quests action
 * as active, it shows the blocked-action error on the topmost screen. Otherwise it navigates to
 * the quests screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import app.SupportUtils;

final class QuestsButtonListener extends VisibleClickListener {

    private TopMenuBar menu;

    QuestsButtonListener(TopMenuBar menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The state is read per click, so the button unblocks itself once that tutorial action
        // ends.
        if (TutorialManager.isActive(ActionType.QUESTS)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.actionBlockedText);
        } else {
            UiNavHelper.navigateTo(ScreenId.QUESTS);
        }
    }
}
