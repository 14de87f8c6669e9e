/*
 * Advances WarRewardDialog on each claim click. While the current entry has more bonus rewards it
 * shows the next one. Otherwise it sends openChest for the entry with the chosen reward type, then
 * moves on to the next entry, or after the last one closes the dialog and notifies its change
 * listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RewardBox;

final class WarRewardClaimListener extends VisibleClickListener {
    private WarRewardDialog owner;

    WarRewardClaimListener(WarRewardDialog warRewardDialog) {
        this.owner = warRewardDialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.rewardIndex++;
        this.owner.claimedCount++;
        // Example: for an entry with two bonus rewards, the first click makes rewardIndex 1, and
        // since 1 < 2 the second reward is shown. The second click makes it 2 and falls through to
        // opening the chest.
        if (this.owner.currentEntry.bonusRewards != null
                && this.owner.rewardIndex < this.owner.currentEntry.bonusRewards.size()) {
            this.owner.refreshGiftBox(this.owner.totalRewardCount - this.owner.claimedCount);
            this.owner.showEntry(this.owner.currentEntry, true);
        } else {
            this.owner.giftBox.clearChildren();
            this.owner.giftBox.defaults().space(UiIconPaths.scaleDp(3));
            // Puts the box icon and the remaining-entry count back in place of the gift icon set
            // by refreshGiftBox. The 1000 width lets the label height decide the size of the
            // fitted icon.
            Image image = new Image(this.owner.skin.getDrawable("external_war/external_war/war_box"), Scaling.fit);
            image.setSize(1000, this.owner.countLabel.getPrefHeight());
            image.layout();
            this.owner.giftBox.add(image).size(image.getImageWidth(), image.getImageHeight());
            this.owner.giftBox.add(this.owner.countLabel);
            this.owner.rewardIndex = 0;
            WarRewardDialog warRewardDialog = this.owner;
            int size = warRewardDialog.entries.size();
            // Decided before the request and before removal, so hide() below can close the
            // dialog.
            if (size == 1) {
                warRewardDialog.finished = true;
            }
            ServerRequests.openChest(warRewardDialog.currentEntry, warRewardDialog.selectedRewardType);
            // With three entries left this shows 2, so the entry being claimed already counts as
            // gone.
            warRewardDialog.countLabel.setText(UiIconPaths.formatCompact((long) (size - 1)));
            if (this.owner.entries.size() > 1) {
                this.owner.entries.remove(this.owner.currentEntry);
                RewardBox rewardBox = this.owner.entries.get(0);
                this.owner.selectEntry(rewardBox, true);
                return;
            }
            this.owner.hide();
            // The listener receives a null event and a null actor.
            this.owner.changeListener.changed(null, null);
        }
    }
}
