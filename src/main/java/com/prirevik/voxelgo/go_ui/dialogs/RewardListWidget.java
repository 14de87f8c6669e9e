/*
 * Reward panel for a plain list of drops, such as the guild rewards, drawn on the list background
 * with its summary table anchored top-left.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuestRewardsPanel;

public final class RewardListWidget extends QuestRewardsPanel {
    public RewardListWidget(final AtlasSkin skin, final SweepContext parentUi) {
        super(skin, UiResources.rewardListBackground, parentUi);
        this.summary.top().left();
    }
}
