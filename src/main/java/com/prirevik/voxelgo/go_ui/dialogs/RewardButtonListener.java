/*
 * Selects one of WarRewardDialog's three reward options. It enables the claim button, marks only
 * the clicked icon as locked, and records which RewardType maps to the icon's drop so that the
 * claim request sends it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardType;

final class RewardButtonListener extends VisibleClickListener {
    private WarRewardDialog dialog;
    private ItemIcon2 button;
    private RewardBox entry;

    RewardButtonListener(WarRewardDialog warRewardDialog, ItemIcon2 rewardIcon, RewardBox rewardBox) {
        this.dialog = warRewardDialog;
        this.button = rewardIcon;
        this.entry = rewardBox;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.dialog.claimButton.setDisabled(false);
        for (ItemIcon2 rewardIcon : this.dialog.rewardButtons) {
            // The clicked icon gets setLocked(true) and every other icon in the set gets false.
            rewardIcon.setLocked(rewardIcon == this.button);
        }
        for (RewardType rewardType : this.entry.rewardOptions.keySet()) {
            // Matching is by reference, so getReward() must return the same drop object held in
            // rewardOptions. If nothing matches, selectedRewardType keeps its previous value.
            if (this.entry.rewardOptions.get(rewardType) == this.button.getReward()) {
                this.dialog.selectedRewardType = rewardType;
                return;
            }
        }
    }
}
