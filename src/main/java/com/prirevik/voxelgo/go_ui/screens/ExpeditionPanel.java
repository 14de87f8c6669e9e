/*
 * Builds the chapter view for the expedition map screen: a background image stacked behind a
 * column with the title banner, a reset button with remaining-reset text, a token shop button and
 * the ExpeditionMap. setChapter pushes one chapter into the map and decides, for each of the three
 * nodes, whether it is active, locked or completed. It may also play a reveal on a newly completed
 * node. The panel is the callback of every node widget; onDone claims the chapter chest once all
 * nodes are completed, and ChapterLoadCallback handles the result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.getScaledHeight;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Panel showing the map of the current expedition chapter.
 */
final class ExpeditionPanel extends Stack implements ExpeditionCallback {
    private ExpeditionChapter chapter;
    /**
     * Read by ChapterLoadCallback to record the selected round and to decide whether to advance a
     * page.
     */
    int chapterIndex;
    final ExpeditionMapScreen screen;
    AtlasSkin context;
    private ScaledImage background;
    private ExpeditionMap map;
    private Label timerLabel;
    private Label title;

    public ExpeditionPanel(ExpeditionMapScreen screen, AtlasSkin skin) {
        this.screen = screen;
        this.context = skin;

        this.title = WidgetFactory.headingLabelSized("title", 20);
        Table titleHolder = new Table();
        titleHolder.setBackground(skin.getDrawable("base/campaign/banner_adventure_log"));
        titleHolder.add(this.title);

        this.timerLabel = WidgetFactory.contentLabelSized("", 12);
        this.map = new ExpeditionMap(screen, skin);

        Button refreshButton = WidgetFactory.iconButton(skin,
                scaleDp(40), "common/common/icon_refresh", CircularButtonStyle.BLUE);
        refreshButton.addListener(new ExpeditionResetListener(this, screen));

        Table timerTable = new Table();
        timerTable.add(this.timerLabel).left();

        // The event marker and active-event text are added only when expedition mode is among the
        // primary schedule config's active keys.
        if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.EXPEDITION)) {
            timerTable.add(new Image(skin.getDrawable("common/common/plus_sign"), Scaling.fit))
                    .size(scaleDp(15)).expandX().left();
            timerTable.row();
            timerTable.add(WidgetFactory.buttonLabelColored(UiResources.eventActiveText, 14, "yellow")).colspan(2).left();
        }

        Table infoLabels = new Table();
        infoLabels.add(WidgetFactory.headingLabelSized(UiResources.expeditionTitle, 14)).expand().left().padLeft(scaleDp(2));
        infoLabels.row();
        infoLabels.add(timerTable).expand().left().padLeft(scaleDp(2));

        // Refresh button and the info labels are side by side
        Table refreshButtonHolder = new Table();
        refreshButtonHolder.add(refreshButton).size(scaleDp(40), getScaledHeight(refreshButton.getStyle().up, scaleDp(40)));
        refreshButtonHolder.add(infoLabels);

        // Token shop button
        Button heroPeekButton = WidgetFactory.resourceNameButton(skin, ResourceType.EXPEDITION_TOKENS, UiResources.tokenShopLabel);
        heroPeekButton.addListener(new TokenShopListener(this, screen));

        Table bottomTable = new Table();
        bottomTable.add(refreshButtonHolder).expand().left().padLeft(scaleDp(10)).padBottom(scaleDp(-8));
        bottomTable.add(heroPeekButton).expand().right().padRight(scaleDp(10)).padTop(scaleDp(10));

        Table holder = new Table();
        holder.add(titleHolder).padTop(scaleDp(10));
        holder.row();
        holder.add(bottomTable).expandX().fillX().padTop(scaleDp(5));
        holder.row();
        holder.add(this.map).expand().fill().padBottom(heightPercent(10));

        this.background = new ScaledImage(skin.getDrawable(
                "external_expedition/external_expedition/campaign_map_bg"));
        // Stack draws in add order, so the background is added first and the holder covers it.
        add(this.background);

        add(holder);
    }

    /**
     * Refreshes the label every frame. A remaining-reset value of 0 or more is shown in
     * parentheses through timerFormat, and a negative value empties the label.
     */
    public final void act(float f) {
        super.act(f);
        int cooldown = ExpeditionHelper.getRemainingResets(this.screen.player, this.screen.expeditionStats);
        if (cooldown >= 0) {
            this.timerLabel.setText("("
                    + UiResources.timerFormat.format(Integer.valueOf(cooldown))
                    + ")");
        } else {
            this.timerLabel.setText("");
        }
    }

    /**
     * Claims the chest only when every node in the current chapter is completed; an empty node
     * list also counts as all completed. setChapter must have run first, because chapter is null
     * until then.
     */
    public final void requestChapterData() {
        boolean canClaimChest = true;
        for (ExpeditionNode node : this.chapter.nodes) {
            if (!node.completed) {
                canClaimChest = false;
            }
        }
        if (canClaimChest) {
            ServerRequests.claimExpeditionChest(this.screen.expeditionStats, new ChapterLoadCallback(this));
        }
    }

    /**
     * When loaded is false, no node is active and the first node is locked.
     */
    public final void setChapter(ExpeditionChapter chapter, int chapterIndex, boolean loaded) {
        // Index 0 hides the previous arrow and index 4 hides the next arrow, so indexes run from 0
        // to 4. Clipping is on only for the last chapter.
        this.map.prevButton.setVisible(chapterIndex != 0);
        this.map.nextButton.setVisible(chapterIndex < 4);
        this.map.setClipping(chapterIndex == 4);

        this.map.setChapter(chapterIndex);

        switch (chapterIndex) {
            case 4:
                this.background.setDrawable(this.context.getDrawable(
                        "external_expedition/external_expedition/campaign_map_ch5_bg"));
                break;
            case 3:
                this.background.setDrawable(this.context.getDrawable(
                        "external_expedition/external_expedition/campaign_map_ch4_bg"));
                break;
            case 2:
                this.background.setDrawable(this.context.getDrawable(
                        "external_expedition/external_expedition/campaign_map_ch3_bg"));
                break;
            case 1:
                this.background.setDrawable(this.context.getDrawable(
                        "external_expedition/external_expedition/campaign_map_ch2_bg"));
                break;
            default:
                this.background.setDrawable(this.context.getDrawable(
                        "external_expedition/external_expedition/campaign_map_bg"));
                break;
        }

        this.chapter = chapter;
        this.chapterIndex = chapterIndex;
        this.title.setText(chapter.title);

        // exhaustedHopes turns true after the first active node, so at most one node is active.
        // Example with loaded true and completion [true, false, false]: node 0 is completed and
        // unlocked, node 1 is active and unlocked, and node 2 is inactive and locked because node
        // 1 is not completed.
        boolean exhaustedHopes = false;
        ExpeditionNodeWidget latestNode = null;
        // chapter.nodes must hold at least three entries, since indexes 0 to 2 are read.
        for (int nodeIndex = 0; nodeIndex < 3; nodeIndex++) {
            ExpeditionNodeWidget node = this.map.getNode(nodeIndex);
            node.setCallback(this);

            boolean isActive = !exhaustedHopes && !chapter.nodes.get(nodeIndex).completed && loaded;
            boolean isLastNode = nodeIndex == 2;
            boolean locked = nodeIndex == 0 && !loaded || nodeIndex != 0 && !chapter.nodes.get(nodeIndex - 1).completed;
            boolean completed = chapter.nodes.get(nodeIndex).completed;
            exhaustedHopes = exhaustedHopes || isActive;

            // A completed node whose index exceeds the screen's highestRound raises that shared
            // value. The last such node in the loop becomes latestNode.
            if (completed && chapter.nodes.get(nodeIndex).index > this.screen.highestRound) {
                this.screen.highestRound = chapter.nodes.get(nodeIndex).index;
                latestNode = node;
            }

            node.updateState(
                    isActive,
                    isLastNode,
                    locked,
                    completed,
                    chapter.unlocked,
                    chapter.nodes.get(nodeIndex));
        }

        // The reveal plays only when the screen's initialState flag is false.
        if (latestNode != null && !this.screen.initialState) {
            latestNode.playReveal();
        }
    }

    /**
     * Node widgets receive this panel as their callback in setChapter and reach it through this
     * method.
     */
    public final void onDone() {
        requestChapterData();
    }
}
