/*
 * Modal dialog shown after a successful guild check-in. It lists buffed and plain rewards in
 * separate sections, each merged by resource type, and keeps both lists together in
 * pendingRewards. Pressing OK calls onConfirm, which shows one combined rewards popup, closes the
 * dialog and refreshes the screen. When both lists are empty the dialog offers Continue, which
 * only closes it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.HashMap;
import java.util.Map;

final class CheckInRewardDialog extends BaseDialog {
    private GuildCheckInScreen screen;
    /**
     * Plain rewards followed by buffed ones; only onConfirm reads this list.
     */
    private Array<RewardDrop> pendingRewards;
    private int startIndex;

    public CheckInRewardDialog(GuildCheckInScreen screen, Array<RewardDrop> rawRewards, Array<RewardDrop> buffedRewards, int startIndex) {
        super(UiResources.CHECKIN_COMPLETE_TITLE);
        this.screen = screen;
        this.startIndex = startIndex;
        this.pendingRewards = new Array<>();
        this.pendingRewards.addAll(rawRewards);
        this.pendingRewards.addAll(buffedRewards);
        this.topTable.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"))).size(UiIconPaths.scaleDp(45.0F));
        this.topTable.row();
        this.topTable.add(WidgetFactory.contentLabelSized(UiResources.CHECKIN_COMPLETE_MESSAGE, 18));
        this.topTable.row();
        boolean addedReward = false;
        // Drops are summed per resource type, e.g. buffed drops of 5 and 3 of one type show as a
        // single icon of 8; the merged drop copies only the type and quantity.
        Map<ResourceType, RewardDrop> rewardAmounts = new HashMap<>();

        for (RewardDrop reward : buffedRewards) {
            RewardDrop rd = (RewardDrop)rewardAmounts.get(reward.resourceType);
            if (rd == null) {
                rd = new RewardDrop();
                rd.resourceType = reward.resourceType;
                rewardAmounts.put(reward.resourceType, rd);
            }

            rd.quantity += reward.quantity;
        }

        // Tested on the input list rather than the map, so the section appears whenever any buffed
        // drop was given.
        if (!buffedRewards.isEmpty()) {
            Table rewardsTable = new Table();

            for (RewardDrop drop : rewardAmounts.values()) {
                rewardsTable.add(new ItemIcon2(this.skin, drop)).size(UiIconPaths.scaleDp(50.0F)).space(UiIconPaths.scaleDp(4.0F));
            }

            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.BUFFED_REWARDS_LABEL, 14));
            this.topTable.row();
            this.topTable.add(rewardsTable);
            this.topTable.row();
            addedReward = true;
        }

        // A separate map keeps plain totals apart from buffed ones on screen.
        Map<ResourceType, RewardDrop> rawAmounts = new HashMap<>();

        for (RewardDrop reward : rawRewards) {
            RewardDrop rd = (RewardDrop)rawAmounts.get(reward.resourceType);
            if (rd == null) {
                rd = new RewardDrop();
                rd.resourceType = reward.resourceType;
                rawAmounts.put(reward.resourceType, rd);
            }

            rd.quantity += reward.quantity;
        }

        if (!rawRewards.isEmpty()) {
            Table rewardsTable = new Table();

            for (RewardDrop drop : rawAmounts.values()) {
                rewardsTable.add(new ItemIcon2(this.skin, drop)).size(UiIconPaths.scaleDp(50.0F)).space(UiIconPaths.scaleDp(4.0F));
            }

            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.CHECKIN_REWARDS_LABEL, 14));
            this.topTable.row();
            this.topTable.add(rewardsTable);
            this.topTable.row();
            addedReward = true;
        }

        // addedReward is false only when both lists are empty; the button then just closes the
        // dialog, with no popup and no screen refresh.
        if (addedReward) {
            Button okButton = WidgetFactory.pillButton(this.skin, UiResources.OK);
            okButton.addListener(new RewardOkListener(this, screen));
            this.topTable.add(okButton).padTop(UiIconPaths.scaleDp(20.0F));
        } else {
            Button okButton = WidgetFactory.pillButton(this.skin, UiResources.CONTINUE);
            okButton.addListener(new RewardCancelListener(this, screen));
            this.topTable.add(okButton).padTop(UiIconPaths.scaleDp(20.0F));
        }
    }

    /**
     * Merges buffed and plain drops in one map, so the popup shows combined totals per type, e.g.
     * 10 plain and 5 buffed of one type appear as 15. With no pending rewards the popup is
     * skipped, but the dialog still closes and the current screen is still refreshed.
     */
    public void onConfirm() {
        if (!this.pendingRewards.isEmpty()) {
            Map<ResourceType, RewardDrop> amounts = new HashMap<>();

            for (RewardDrop reward : this.pendingRewards) {
                RewardDrop rd = (RewardDrop)amounts.get(reward.resourceType);
                if (rd == null) {
                    rd = new RewardDrop();
                    rd.resourceType = reward.resourceType;
                    amounts.put(reward.resourceType, rd);
                }

                rd.quantity += reward.quantity;
            }

            UiIconPaths.showRewardsPopup(this.skin, amounts.values());
        }

        this.close();
        SupportUtils.game.getScreenManager().refreshScreen();
    }

    /**
     * With no close button and outside clicks ignored, the dialog can only be left through its own
     * button.
     */
    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    protected boolean closesOnOutsideClick() {
        return false;
    }
}
