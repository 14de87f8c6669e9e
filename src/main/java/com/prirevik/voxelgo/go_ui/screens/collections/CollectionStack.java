/*
 * Builds one collection entry as layered tables: a row of item badges with a collected/total
 * counter, and a right column with the rewards, the collection's own badge and its point value,
 * all inside a gold frame with a title header across the top edge. The counter's colour depends on
 * how many member quests are claimable or already completed. A red dot tracks NotificationBadges
 * progress: it is set once in the constructor and checked again about once a second in act.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CollectionBadge;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public final class CollectionStack extends Stack {

    /**
     * When true, a silver border image is layered behind the gold frame, and the main frame gets
     * extra bottom padding.
     */
    private boolean showSilverBorder;
    private int collectionId;
    /**
     * The member quest ids from QuestManager.parseCollectionIds; buildContent fills the list again
     * each time it runs.
     */
    private List<Integer> collectionIds = new ArrayList<>();
    /**
     * Taken once when the object is created, so later checks read this user object and not a fresh
     * lookup.
     */
    private Player profile = SupportUtils.game.getUser();
    private Table badge;
    private float refreshTimer = 0.0F;
    private AtlasSkin assets;

    public CollectionStack(AtlasSkin assets, int collection, boolean showSilverBorder) {
        this.collectionId = collection;
        this.showSilverBorder = showSilverBorder;
        this.assets = assets;
        // The content is built before the red-dot overlay is created, and the dot's first
        // visibility is set without waiting for act's timer.
        buildContent();
        badge = WidgetFactory.redDotOverlay(assets, this);
        badge.padTop(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        boolean isDot = NotificationBadges.hasCollectionQuestProgress(profile, QuestManager.getCollectionIds(collection));
        badge.setVisible(isDot);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer adds up frame deltas. The check runs on the first frame where the total passes
        // one second, and the timer then restarts at zero, which drops the overshoot, so the
        // period is slightly over one second.
        refreshTimer += delta;
        if (refreshTimer > 1.0F) {
            boolean isDot = NotificationBadges.hasCollectionQuestProgress(profile, QuestManager.getCollectionIds(collectionId));
            badge.setVisible(isDot);
            refreshTimer = 0.0F;
        }
    }

    private void buildContent() {
        // Clearing the list first stops a second call from adding the ids twice.
        collectionIds.clear();
        collectionIds.addAll(QuestManager.parseCollectionIds(collectionId));
        Table mainContent = new Table();

        Table centerDisplay = new Table();

        for (Integer integer : collectionIds) {
            CollectionBadge collectionBadge = new CollectionBadge(assets, integer, false);
            collectionBadge.disableTooltip(false);
            centerDisplay.add(collectionBadge).size(UiIconPaths.widthPercent(15.0f)).space(UiIconPaths.scaleDp(0.0f));
        }
        // The trailing expanding empty cell takes the spare width, which keeps the badges packed
        // to the left.
        centerDisplay.add().expand();

        int actualCount = 0;
        for (Integer integer : collectionIds) {
            // An item counts as collected when its quest is claimable or was completed before, so
            // each id counts at most once.
            if (QuestManager.isQuestClaimable(integer, profile) || profile.getQuestCompletions(integer) > 0) {
                actualCount++;
            }
        }
        int expected = collectionIds.size();
        String color = "gray";
        String innerLabelColor = "gray";
        // All collected gives green, none gives gray, and a partial count gives soft_blue with a
        // white inner colour. For example, 3 of 5 shows soft_blue and white. An empty id list
        // makes 0 equal 0, so it takes the green branch.
        if (actualCount == expected) {
            color = "green";
            innerLabelColor = "green";
        } else if (actualCount == 0) {
            color = "gray";
            innerLabelColor = "gray";
        } else {
            color = "soft_blue";
            innerLabelColor = "white";
        }

        DistanceFieldLabel labelCounter = WidgetFactory.headingLabelSized(UiResources.COLLECTION_PROGRESS.format(UiIconPaths.formatCompact((long) actualCount), UiIconPaths.formatCompact((long) expected), color, innerLabelColor), 14);

        Table topBar = new Table();
        topBar.add(WidgetFactory.headingLabelSized(QuestManager.getQuestTitle(collectionId), 14));
        topBar.add(labelCounter).space(UiIconPaths.scaleDp(5.0f));

        mainContent.padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        mainContent.add(centerDisplay).expand().fillX().padTop(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
        int collectValue = CosmeticsStats.getCollectionPointValue(collectionId);

        Table verticalDisplay = new Table();
        verticalDisplay.pad(UiIconPaths.scaleDp(2.0f));
        verticalDisplay.add(WidgetFactory.headingLabelSized(UiResources.REWARDS, 14)).expandX().left();
        verticalDisplay.row();

        // The reward icons appear only when the collection quest is met and hasProgress reports
        // false for it; otherwise the Rewards heading stands alone.
        if (QuestManager.isQuestMet(collectionId, profile) && !QuestManager.hasProgress(profile, collectionId)) {

            Table rewardsTable = new Table();
            for (RewardDrop reward : QuestStats.getRewards(collectionId, profile, SupportUtils.game.getGuild())) {
                // Each reward icon is 12.5% of the screen width minus 10dp, aligned left.
                rewardsTable.add(new ItemIcon2(assets, reward, false)).size(UiIconPaths.widthPercent(12.5f) - UiIconPaths.scaleDp(10.0f)).left();
            }

            verticalDisplay.add(rewardsTable);
        }

        verticalDisplay.row();
        // The true flag separates this badge for the whole collection from the per-item badges
        // created with false.
        verticalDisplay.add(new CollectionBadge(assets, collectionId, true)).size(UiIconPaths.widthPercent(17.0f)).expand();
        verticalDisplay.row();
        if (collectValue > 0) {
            verticalDisplay.add(WidgetFactory.contentLabelColored(UiResources.COLLECTION_POINTS.format(UiIconPaths.formatCompact((long) collectValue)), 12, "green"));
            verticalDisplay.row();
        }
        // The final expanding empty cell pushes the column's content to the top.
        verticalDisplay.add().expand();

        Table bottomBar = new Table();
        bottomBar.add(mainContent).expand().fill();
        bottomBar.add(new Image(assets.getDrawable("common/common/divider_vert"))).expandY().fillY().padTop(UiIconPaths.scaleDp(8.0f)).padBottom(UiIconPaths.scaleDp(8.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        bottomBar.add(verticalDisplay).expandY().fillY().width(UiIconPaths.scaleDp(75.0f)).padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        Table topAlignedHeader = new Table();
        topAlignedHeader.add(topBar).expand().top().left().padLeft(UiIconPaths.scaleDp(10.0f));
        Stack backgroundsStack = new Stack();
        backgroundsStack.add(new Image(assets.getDrawable("external_collections/external_collections/CollectablesBorderGold")));

        backgroundsStack.add(bottomBar);
        Table mainFrame = new Table();
        // A top pad of half the header height lets the header line straddle the frame's top edge.
        mainFrame.add(backgroundsStack).padTop(topBar.getPrefHeight() /2.0f).padBottom(showSilverBorder ? UiIconPaths.scaleDp(10.0f) : 0.0f).expand().fill();
        if (showSilverBorder) {
            Table silverBorderWrapper = new Table();
            // The silver image is shifted down by the full header height and in by 20dp, so it
            // shows as an offset layer behind the gold frame.
            silverBorderWrapper.add(new Image(assets.getDrawable("external_collections/external_collections/CollectablesBorderSilver"))).padTop(topBar.getPrefHeight()).padLeft(UiIconPaths.scaleDp(20.0f)).expand().fill();
            this.add(silverBorderWrapper);
        }
        // Stack order sets draw order: the silver border goes behind, then the frame, and the
        // header is drawn last, on top.
        this.add(mainFrame);
        this.add(topAlignedHeader);
    }
}
