/*
 * Claims one reward option from a faction event rank-tier box when the popup's claim button is
 * clicked. The server request runs first. Only on success are the cached event data, the faction
 * screen's progress and a rewards popup updated. The sound and the closing of the owning popup
 * happen in every case.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.FactionScreen;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardType;

import java.util.ArrayList;
import java.util.List;

final class ClaimClickListener extends VisibleClickListener {
    private ItemRewardPopup parent;
    private RewardBox rewardBox;
    private RewardType rewardType;
    private AllFactionEventDataResponse response;
    private int index;

    ClaimClickListener(ItemRewardPopup newItemRewardPopup, RewardBox rewardBox, RewardType rewardType, AllFactionEventDataResponse allFactionEventDataResponse, int i) {
        super();
        this.parent = newItemRewardPopup;
        this.rewardBox = rewardBox;
        this.rewardType = rewardType;
        this.response = allFactionEventDataResponse;
        this.index = i;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The local state changes only after openChest returns true, so a failed request leaves
        // the cached boxes as they were.
        if (ServerRequests.openChest(this.rewardBox, this.rewardType)) {
            // The index is one-based: tier 1 is stored at list slot 0.
            this.response.rankTierBoxes.get(this.index - 1).selectedBox = this.rewardType;
            ((FactionScreen) SupportUtils.game.getScreenManager().getTopScreen()).updateProgress(this.index);
            List backing_array = new ArrayList<>();
            // The rewards popup lists only the option picked for this reward type, not the box's
            // other options.
            backing_array.add(this.rewardBox.rewardOptions.get(this.rewardType));
            UiIconPaths.showRewardsPopup(this.parent.skin, backing_array);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("quest_collect");
        this.parent.close();
    }
}
