/*
 * Shows reward boxes one at a time, and the user must claim each one before the dialog can close.
 * The constructor orders entries so that those with bonus rewards come first, then builds a
 * horizontally scrolling row of three slots plus a claim button. For an entry with exactly three
 * options the user picks one through RewardButtonListener; otherwise each bonus reward is shown on
 * its own. WarRewardClaimListener drives progress: it steps through the bonus rewards, sends
 * openChest, selects the next entry, and sets finished before the last one so that hide() goes
 * through.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WarRewardDialog extends BaseDialog {

    /**
     * Sum of the bonusRewards sizes over all entries, computed in splitEntries.
     */
    int totalRewardCount = 0;
    /**
     * Claim clicks so far across all entries. totalRewardCount minus this value is the gift count
     * shown.
     */
    int claimedCount = 0;
    /**
     * Position within currentEntry.bonusRewards, reset to 0 whenever an entry's chest is opened.
     */
    int rewardIndex = 0;
    /**
     * Gate for hide(): the dialog stays open until the last entry has been claimed.
     */
    boolean finished = false;
    /**
     * Holds the icons currently in the slots. showEntry clears it, rewardButton and
     * rewardItemButton fill it, and RewardButtonListener iterates over it.
     */
    Set<ItemIcon2> rewardButtons = new HashSet<>();
    /**
     * Set by RewardButtonListener and sent with openChest; it stays UNKNOWN until an option is
     * clicked.
     */
    RewardType selectedRewardType = RewardType.UNKNOWN;
    ChangeListener changeListener;
    RewardBox currentEntry;
    /**
     * The dialog's own list built by splitEntries, not the caller's list. WarRewardClaimListener
     * removes claimed entries from it.
     */
    List<RewardBox> entries;
    /**
     * Entries that carry bonus rewards
     */
    private List<RewardBox> rewardEntries;
    /**
     * Entries without bonus rewards
     */
    private List<RewardBox> emptyEntries;
    private Table rewardTable;
    private Container<Actor> rewardSlot1;
    private Container<Actor> rewardSlot2;
    private Container<Actor> rewardSlot3;
    private Label rewardLabel1;
    private Label rewardLabel2;
    private Label rewardLabel3;
    Label countLabel;
    private Label giftCountLabel;
    Table giftBox;
    Button claimButton;
    ScrollPane scrollPane;
    private Label titleLabel2;

    /**
     * An empty list builds no widgets and calls hide(), which returns at once because
     * finished is still false.
     */
    public WarRewardDialog(List<RewardBox> entries, ChangeListener changeListener) {
        super(UiResources.warRewardsTitle);
        this.changeListener = changeListener;
        if (!entries.isEmpty()) {
            this.entries = entries;
            // splitEntries replaces this.entries with a reordered list, so the assignment above
            // only matters until this call runs.
            splitEntries(entries);
            // Both branches pick the first element of the reordered list, because entries with
            // bonus rewards come first.
            if (rewardEntries.isEmpty()) {
                currentEntry = this.entries.get(0);
            } else {
                currentEntry = rewardEntries.get(0);
            }
            rewardTable = new Table();
            rewardTable.defaults().space(UiIconPaths.scaleDp(20));

            rewardSlot1 = new Container<>();
            rewardSlot2 = new Container<>();
            rewardSlot3 = new Container<>();

            rewardLabel1 = WidgetFactory.contentLabelSized("", 12);
            rewardLabel2 = WidgetFactory.contentLabelSized("", 12);
            rewardLabel3 = WidgetFactory.contentLabelSized("", 12);

            rewardTable.add(wrapSlot(rewardSlot1));
            rewardTable.add(wrapSlot(rewardSlot2));
            rewardTable.add(wrapSlot(rewardSlot3));
            rewardTable.row();
            rewardTable.add(rewardLabel1);
            rewardTable.add(rewardLabel2);
            rewardTable.add(rewardLabel3);

            countLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(this.entries.size()), 16);
            giftCountLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(0), 16);
            giftBox = UiIconPaths.createIconLabelRow(skin, "external_war/external_war/war_box", countLabel, false);
            claimButton = WidgetFactory.pillButton(skin, UiResources.claimButtonText);
            // Grays out the claim button while it is disabled, which on a three-option entry lasts
            // until an option is picked.
            claimButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            claimButton.addListener(new WarRewardClaimListener(this));

            Table claimTable = new Table();
            // An empty cell as wide as giftBox balances giftBox on the right, which keeps the
            // claim button centred.
            claimTable.add().size(giftBox.getPrefWidth());
            claimTable.add(claimButton).minWidth(UiIconPaths.scaleDp(80)).space(UiIconPaths.scaleDp(10));
            claimTable.add(giftBox);

            Table innerTable = new Table();
            // The row is 75 * 4 wide, four times the viewport's 75, which leaves room to slide
            // content in from the right.
            innerTable.add(rewardTable).width(UiIconPaths.widthPercent(75 * 4)).padTop(UiIconPaths.scaleDp(10));
            scrollPane = new ScrollPane(innerTable);
            scrollPane.setScrollingDisabled(false, true);
            scrollPane.setFlickScroll(false);

            UiIconPaths.runAfterDelay(new ScrollResetTask(this), 0.1f);

            titleLabel2 = WidgetFactory.contentLabelSized(UiResources.chooseRewardText, 16);
            topTable.add(titleLabel2).space(UiIconPaths.scaleDp(10));
            topTable.row();
            topTable.add(scrollPane).space(UiIconPaths.scaleDp(10)).width(UiIconPaths.widthPercent(75));
            topTable.row();
            topTable.add(claimTable).space(UiIconPaths.scaleDp(10));

            selectEntry(currentEntry, false);
        }
        else {
            hide();
        }
    }

    /**
     * Puts a slot in a 65 dp table cell, and fill() makes the slot's actor take up the whole cell.
     */
    private static Table wrapSlot(Container<Actor> container) {
        container.fill();
        Table table = new Table();
        table.add(container).size(UiIconPaths.scaleDp(65));
        return table;
    }

    /**
     * Disables claim and empties rewardButtons before any new icons are made. When animated, it
     * smoothly scrolls to the left edge now, swaps content and jumps right at 0.1 s, then slides
     * back to centre at 0.2 s. When not animated, it centres at once and fills the slots directly.
     */
    void showEntry(RewardBox entry, boolean animate) {
        claimButton.setDisabled(true);
        rewardButtons.clear();
        if (animate) {
            scrollPane.setSmoothScrolling(true);
            scrollPane.scrollTo(0, 0, 0, 0, true, false);
            UiIconPaths.runAfterDelay(new ScrollAnimateTask(this), 0.2f);
            Timeline actions = Timeline.createSequence();
            // The delay applies to the timeline, so the callback fires 0.1 s after the timeline is
            // added to the tween manager.
            actions.push(Tween.call(new RewardEntrySelectCallback(this, entry))).delay(0.1f);
            SupportUtils.game.getTweenManager().add(actions);
        }
        else {
            scrollPane.setSmoothScrolling(false);
            scrollPane.scrollTo(UiIconPaths.widthPercent(150), 0, 0, 0, true, false);
            showRewards(entry);
        }
    }

    void selectEntry(RewardBox entry, boolean animate) {
        currentEntry = entry;
        claimButton.setDisabled(true);
        updateGiftCount(entry);
        showEntry(entry, animate);
    }

    /**
     * Exactly three options give selectable icons and keep claim disabled until a pick is made.
     * Any other count shows bonusRewards[rewardIndex] alone in the middle slot and enables claim
     * at once, so such an entry must have a bonus reward at rewardIndex.
     */
    void showRewards(RewardBox entry) {
        boolean threeOptions = entry.rewardOptions.size() == 3;
        titleLabel2.setText(threeOptions ? UiResources.chooseRewardText : UiResources.bonusRewardText);
        if (threeOptions) {
            // These use the fixed keys REWARD_1 to REWARD_3, so the three options must be stored
            // under these keys.
            rewardSlot1.setActor(rewardButton(entry, RewardType.REWARD_1));
            rewardSlot2.setActor(rewardButton(entry, RewardType.REWARD_2));
            rewardSlot3.setActor(rewardButton(entry, RewardType.REWARD_3));
            rewardLabel1.setText(rewardText(entry, RewardType.REWARD_1));
            rewardLabel2.setText(rewardText(entry, RewardType.REWARD_2));
            rewardLabel3.setText(rewardText(entry, RewardType.REWARD_3));
        }
        else {
            claimButton.setDisabled(false);
            rewardSlot1.setActor(null);
            rewardSlot2.setActor(rewardItemButton(entry.bonusRewards.get(rewardIndex)));
            rewardSlot3.setActor(null);
            rewardLabel1.setText("");
            rewardLabel2.setText(describeReward(entry.bonusRewards.get(rewardIndex)));
            rewardLabel3.setText("");
        }
    }

    private String rewardText(RewardBox entry, RewardType rewardType) {
        RewardDrop drop = entry.rewardOptions.get(rewardType);
        return describeReward(drop);
    }

    private static String describeReward(RewardDrop drop) {
        if (drop.itemType == LootItemKind.RESOURCE) {
            return DisplayStringUtil.resourceName(drop.resourceType);
        } else {
            return DisplayStringUtil.itemNamePlain(drop.itemType);
        }
    }

    private Actor rewardButton(RewardBox entry, RewardType rewardType) {
        RewardDrop drop = entry.rewardOptions.get(rewardType);
        ItemIcon2 icon = new ItemIcon2(skin, drop);
        icon.enableTooltip(true);
        // The user object holds the option key, but RewardButtonListener matches by drop reference
        // instead and keeps entry for that lookup.
        icon.setUserObject(rewardType);
        rewardButtons.add(icon);
        icon.addListener(new RewardButtonListener(this, icon, entry));
        return icon;
    }

    private Actor rewardItemButton(RewardDrop drop) {
        ItemIcon2 icon = new ItemIcon2(skin, drop);
        icon.enableTooltip(true);
        icon.setUserObject(RewardType.UNKNOWN);
        rewardButtons.add(icon);
        return icon;
    }

    /**
     * Runs only for entries with no options. For example, a total of 5 with 2 claimed shows 3.
     */
    private void updateGiftCount(RewardBox entry) {
        if (entry.rewardOptions.size() <= 0) {
            refreshGiftBox(totalRewardCount - claimedCount);
        }
    }

    /**
     * Rebuilds giftBox with the gift icon and giftCountLabel in place of whatever it held before.
     */
    void refreshGiftBox(int giftCount) {
        giftCountLabel.setText(UiIconPaths.formatCompact(giftCount));
        giftBox.clearChildren();
        giftBox.defaults().space(UiIconPaths.scaleDp(3));
        Image image = new Image(skin.getDrawable("external_war/external_war/icon_gift"), Scaling.fit);
        // With Scaling.fit inside bounds 1000 wide and one label high, layout() scales any icon
        // narrower than 1000 at that height to the label's height, and the cell then takes that
        // size.
        image.setSize(1000, giftCountLabel.getPrefHeight());
        image.layout();
        giftBox.add(image).size(image.getImageWidth(), image.getImageHeight());
        giftBox.add(giftCountLabel);
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        return false;
    }

    // Only closes once the last entry has been claimed.
    @Override
    public final void hide() {
        if (!finished) {
            return;
        }
        super.hide();
    }

    private void splitEntries(List<RewardBox> entries) {
        this.totalRewardCount = 0;
        this.emptyEntries = new ArrayList<>();
        this.rewardEntries = new ArrayList<>();
        for (RewardBox entry : entries) {
            // A null bonus list and an empty one both count as having no bonus reward.
            if (entry.bonusRewards == null || entry.bonusRewards.isEmpty()) {
                this.emptyEntries.add(entry);
            } else {
                this.rewardEntries.add(entry);
                this.totalRewardCount += entry.bonusRewards.size();
            }
        }
        // All entries with bonus rewards come first, then the rest, and each group keeps its input
        // order.
        this.entries = new ArrayList<>();
        this.entries.addAll(this.rewardEntries);
        this.entries.addAll(this.emptyEntries);
    }

}
