/*
 * Builds the chest claim dialog: an opened-chest image with a gift icon over it, a cost line, a
 * two-column list of reward names, and claim and close buttons. The chest image and cost icon are
 * picked by reward source. The event bonus config is read once and shared by the cost text and the
 * claim request, so the shown price and the request use the same config. Claiming sends the server
 * request, closes the panel and then notifies the caller's change listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public final class ChestRewardPanel extends BaseDialog {

    public ChestRewardPanel(List<Long> ids, List<String> names, RewardSource source, int count, ResourceType currency, ChangeListener listener) {
        super(UiResources.popupBackground);

        // Fetched once here so the cost text and ChestClaimClickListener use the same config.
        EventBonusManager bonusConfig = EventSchedules.getPrimaryConfig();
        Table headerTable = new Table();
        Image chestImage;
        // Any source other than SILVER, GOLD or EVENT falls back to the gold chest art.
        switch(source) {
            case SILVER: {
                chestImage = new Image(this.skin.getDrawable("common/common/chest_silver_ajar"));
                break;
            }
            case GOLD: {
                chestImage = new Image(this.skin.getDrawable("common/common/chest_gold_ajar"));
                break;
            }
            case EVENT: {
                chestImage = new Image(this.skin.getDrawable("common/common/chest_diamond_ajar"));
                break;
            }
            default: {
                chestImage = new Image(this.skin.getDrawable("common/common/chest_gold_ajar"));
            }
        }

        headerTable.add(chestImage).size(UiIconPaths.scaleDp(100F));
        Table reward = new Table();
        // The Stack below lays this table over headerTable; the right and top padding push the
        // gift away from the centre of the chest.
        reward.add(new Image(this.skin.getDrawable("common/common/gift"))).size(UiIconPaths.scaleDp(45F)).padRight(UiIconPaths.scaleDp(80F)).padTop(UiIconPaths.scaleDp(70F));
        Stack chestStack = new Stack();
        chestStack.add(headerTable);
        chestStack.add(reward);
        this.topTable.add(chestStack);
        Table costTable = new Table();
        RichTextBlock costLabel = WidgetFactory.contentLabelScaled("", 14, "white", UiIconPaths.widthPercent(65F));
        costLabel.setIconSize(0, (int)UiIconPaths.scaleDp(20F));
        costLabel.setAlignMode(1);
        // The total cost is the per-batch chest cost times the number of reward names; for
        // example, a chest cost of 50 with three names shows 150. The currency name comes from the
        // currency argument, while the icon comes from the source switch below.
        CharSequence costText = UiResources.chestDescriptionFormat.format(count, source == RewardSource.GOLD ? (count > 1 ? UiResources.goldChestsPlural.toString() : UiResources.goldChestSingular.toString()) : (source == RewardSource.EVENT ? (count > 1 ? UiResources.eventChestsPlural.toString() : UiResources.eventChestSingular.toString()) : (source == RewardSource.SILVER ? (count > 1 ? UiResources.silverChestName.toString() : UiResources.silverChestName.toString()) : "")), DisplayStringUtil.formatInt(ChestHelper.getChestCost(source, count, bonusConfig) * names.size()), DisplayStringUtil.resourceName(currency));
        Drawable icon;
        // SILVER shows the gold icon; every other source, including unlisted ones, shows the
        // diamond icon.
        switch(source) {
            case SILVER: {
                icon = this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD));
                break;
            }
            case GOLD: {
                icon = this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS));
                break;
            }
            case EVENT: {
                icon = this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS));
                break;
            }
            default: {
                icon = this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS));
            }
        }

        // The cost text is expected to carry one icon slot, filled by this single drawable.
        costLabel.setTextWithIcons(costText.toString(), new Drawable[]{icon});
        costTable.add(costLabel).center();
        this.topTable.row();
        this.topTable.add(costTable).padTop(UiIconPaths.scaleDp(10F)).padBottom(UiIconPaths.scaleDp(10F)).center().expandX();
        Stack rewardListStack = new Stack();
        rewardListStack.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
        Table rewardListTable = new Table();
        // Starts at 1 so a row break follows every second name; names A, B, C lay out as "A B" on
        // one row and "C" on the next.
        int index = 1;

        // Two names per row
        for (String name : names) {
            rewardListTable.add(WidgetFactory.buttonLabelColored(name, 14, "white")).width(UiIconPaths.scaleDp(120F)).left();
            if (index % 2 == 0) {
                rewardListTable.row();
            }

            ++index;
        }

        rewardListTable.pad(UiIconPaths.scaleDp(10F));
        rewardListStack.add(rewardListTable);
        this.topTable.row();
        this.topTable.add(rewardListStack);
        Table buttonTable = new Table();
        WrappedTextButton claimButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.claimButtonText, StandardButtonStyle.GREEN);
        // The listener gets the same ids and bonusConfig that were used to build this panel.
        claimButton.addListener(new ChestClaimClickListener(this, count, ids, bonusConfig, listener));
        WrappedTextButton closeButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.closeButtonText, StandardButtonStyle.RED);
        closeButton.addListener(new ChestPanelCloseListener(this));
        buttonTable.add(claimButton).padRight(UiIconPaths.scaleDp(15F)).width(UiIconPaths.scaleDp(100F));
        buttonTable.add(closeButton).padLeft(UiIconPaths.scaleDp(15F)).width(UiIconPaths.scaleDp(100F));
        this.topTable.row();
        this.topTable.add(buttonTable).padTop(UiIconPaths.scaleDp(10F));
    }

    /**
     * Holds everything the claim request needs, so the request is built from the values captured
     * when the panel was made.
     */
    static final class ChestClaimClickListener extends VisibleClickListener {

        ChestClaimClickListener(ChestRewardPanel panel, int count, List items, EventBonusManager config, ChangeListener listener) {
            this.panel = panel;
            this.count = count;
            this.items = items;
            this.config = config;
            this.listener = listener;
        }

        @Override
        public final void onClick(InputEvent event) {
            // The boolean argument is true only when exactly 10 chests were requested.
            ServerRequests.giftGold(this.count == 10, this.items, this.config);
            this.panel.close();
            // Called with null event and actor, so the caller's listener must not read either
            // argument.
            this.listener.changed(null, null);
        }

        private ChestRewardPanel panel;
        private int count;
        private List items;
        private EventBonusManager config;
        private ChangeListener listener;
    }
}
