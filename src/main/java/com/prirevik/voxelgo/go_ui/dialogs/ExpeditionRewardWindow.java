/*
 * Builds the dialog that previews an expedition's rewards and offers a raid button. The
 * constructor takes the player's node rewards, rescales their gold, merges in five raid reward
 * rolls and hides crusade ticket items. It then lays out an icon-and-count cell for each remaining
 * drop. ExpeditionSendListener later reads rewardBoosts when it sends the raid.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ExpeditionLabel;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExpeditionRewardWindow extends BaseDialog {
    /**
     * Event bonus config captured once, when the window is created. Both the gold multiplier below
     * and the raid request sent on click use this same instance.
     */
    EventBonusManager rewardBoosts = EventSchedules.getPrimaryConfig();

    public ExpeditionRewardWindow(int expeditionIndex, ChangeListener listener, ChangeListener raidCallbackListener) {
        super(UiResources.expeditionTitleFormat.format(DisplayStringUtil.formatByKind(expeditionIndex, ExpeditionLabel.NAME)));
        Table t = new Table();
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        t.add(WidgetFactory.contentLabel(UiResources.header)).padTop(UiIconPaths.scaleDp(5.0f));
        t.row();
        stack.add(t);
        PlayerData player = this.player;
        EventBonusManager bonuses = this.rewardBoosts;
        List<RewardDrop> items = new ArrayList<>();
        for (NodeReward rewards : ExpeditionHelper.buildExpeditionRewards(player)) {
            for (RewardDrop drop : rewards.rewardDrops) {
                if (drop.resourceType == ResourceType.GOLD) {
                    // Gold is rescaled in place before merging, so the merged totals already carry
                    // both the expedition scaling and the event multiplier. For example, a scaled
                    // 200 with a drop count of 2 becomes 400.
                    drop.quantity = ExpeditionHelper.getExpeditionCost(drop.quantity, expeditionIndex);
                    drop.quantity *= bonuses.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.GOLD);
                }
            }
            AdNetwork.mergeRewards(items, rewards.rewardDrops);
        }
        // Adds five raid reward rolls, with indices 0 through 4, to the same merged list.
        for (int i = 0; i < 5; i++) {
            AdNetwork.mergeRewards(items, ExpeditionStats.rollRaidRewards(player, expeditionIndex, i, bonuses));
        }
        // Runs after every merge, so no later merge can bring crusade ticket amounts back. Zero
        // quantities are skipped when the cells are drawn.
        for (RewardDrop drop2 : items) {
            if (ExpeditionStats.crusadeTicketItems.contains(drop2.resourceType)) {
                drop2.quantity = 0;
            }
        }
        for (RewardDrop drop2 : items) {
            if (drop2.quantity != 0) {
                Label countLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long) drop2.quantity), 14, "white");
                Table itemTable = new Table();
                if (drop2.itemType == LootItemKind.RESOURCE) {
                    // A drop count above 1 for this resource adds the double-drop badge. The
                    // negative right pad pulls the currency icon over the badge.
                    if (EventSchedules.getPrimaryConfig().getDungeonDropCount(BattleMode.EXPEDITION, drop2.resourceType) > 1) {
                        itemTable.add(new Image(this.skin.getDrawable("common/common/icon_double_drop"))).size(UiIconPaths.scaleDp(25.0f)).padRight(UiIconPaths.scaleDp(-6.0f));
                    }
                    // Icons are sized from the count label, so a label 20 high gives a 30-pixel
                    // icon.
                    itemTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(drop2.resourceType)))).size(countLabel.getPrefHeight() * 1.5f);
                } else if (drop2.resourceType == ResourceType.DEFAULT) {
                    // Non-resource drops get an item icon only when their resource type is
                    // DEFAULT; any other combination shows the count alone.
                    itemTable.add(new Image(this.skin.getDrawable(UiIconPaths.getItemIconPath(drop2.itemType)))).size(countLabel.getPrefHeight() * 1.5f);
                }
                itemTable.add(countLabel);
                // No row() is called between cells, so every reward lands in one row under the
                // header.
                t.add(itemTable).pad(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
            }
        }
        this.topTable.add(stack).expandX().fillX().pad(UiIconPaths.scaleDp(5.0f));
        Button raidButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.primaryText, ExpeditionHelper.getTicketForDifficulty(expeditionIndex), ExpeditionStats.getRaidCost(expeditionIndex), StandardButtonStyle.GREEN);
        // Argument order matters here. raidCallbackListener becomes the listener fired before the
        // request, and listener becomes the one fired after the window hides.
        raidButton.addListener(new ExpeditionSendListener(this, raidCallbackListener, expeditionIndex, listener));
        this.topTable.row();
        this.topTable.add(raidButton).width(UiIconPaths.scaleDp(100.0f)).padTop(UiIconPaths.scaleDp(10.0f)).expandX().center();
        this.topTable.row();
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.footnote, 14, 1)).width(UiIconPaths.widthPercent(75.0f)).expandX().center();
    }
}
