/*
 * Builds and drives the campaign map screen for two modes, basic and elite, showing one chapter's
 * stage table at a time inside a horizontally scrolling pane, with chapter arrows, a mode
 * selector, a subtitle and a map HUD on top. Each mode keeps its own ScrollState, holding a
 * chapter offset and the last horizontal scroll position, and getCurrentOffset and currentScroll
 * pick the one that campaignType selects. buildUi must run before refresh, because refresh fills
 * widgets that buildUi creates; refresh then rebuilds the stage table and footer from the current
 * offset. show scrolls once to the pending node in scrollNodeId, and setCampaign lets callers
 * switch mode, chapter and target node before rebuilding through refresh. The static fillStatCurve
 * lookup maps a layout id and point index to relative coordinates.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.DownloadDialog;
import com.prirevik.voxelgo.go_ui.resources.ResultListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNode;
import com.prirevik.voxelgo.go_ui.widgets.CampaignStageTable;
import com.prirevik.voxelgo.go_ui.widgets.MapHudGroup;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.EnumSet;

public class CampaignScreen extends HeaderScrollScreen implements ResultListener {
    /**
     * Per-mode state for the basic campaign: offset is the chapter index handed to
     * CampaignStageTable, and scale receives the pane's horizontal scroll in saveScrollPosition.
     */
    ScrollState     basicScroll = new ScrollState(this);
    /**
     * Same role as basicScroll, but read and written only while campaignType is not
     * CAMPAIGN_BASIC.
     */
    ScrollState     eliteScroll = new ScrollState(this);
    /**
     * Set only by the five-argument constructor and reset by clearForceScroll; callers read it
     * through isForceScroll.
     */
    private boolean forceScroll = false;
    /**
     * Node id that show should scroll to, or -1 for none; it is cleared after one use and also
     * when refresh switches to a different chapter.
     */
    int             scrollNodeId;
    /**
     * Kept so refresh can recolour the basic mode title yellow or white depending on the active
     * mode.
     */
    private Label   basicLabel;
    /**
     * The left arrow is hidden on chapter 0 and the right arrow sits inside scrollRightStack so a
     * lock icon can overlay it.
     */
    private Button  scrollLeftButton, scrollRightButton;
    /**
     * Recoloured by refresh together with basicLabel, so exactly one of the two titles is
     * highlighted.
     */
    private Label   eliteLabel;

    /**
     * Makes the node-scroll logic in show run on the first show even when a focusItem is set.
     */
    private boolean            firstShow = true;
    private MapHudGroup        hudGroup;
    private Table              lockTable;
    /**
     * Highest basic chapter offset reached so far; refresh compares it with the next basic level's
     * chapter to detect progress and jump to the new chapter.
     */
    private int                maxLevel  = 0;
    /**
     * Node id exposed through getSavedNodeId, or -1; only a forced-scroll construction sets it to
     * something else.
     */
    private int                savedNodeId;
    private Table              stageContent;
    private CampaignStageTable stageTable;
    /**
     * Package-visible so the chapter and mode listeners can reach the pane; horizontal scroll
     * only, set up in buildUi.
     */
    ScrollPane                 stageScroll;
    private Stack              scrollRightStack;
    /**
     * Active mode; any value other than CAMPAIGN_BASIC makes the elite scroll state the current
     * one.
     */
    BattleMode                 campaignType;
    /**
     * Passed to each new CampaignStageTable; while it is non-null, show only scrolls to a node on
     * the first show.
     */
    LootItemKind               focusItem;
    private Label              subtitleLabel;

    /**
     * Opens on the player's next basic level: its chapter (amount) becomes the basic offset and
     * maxLevel, and its node (level) becomes the pending scroll target.
     */
    public CampaignScreen() {
        super("CampaignScreen", UiResources.campaignScreen);
        this.savedNodeId = -1;
        this.scrollNodeId = -1;
        this.requireSounds("ui_campaign_node_button");

        // Looked up once and reused, so the offset, node id and maxLevel all come from the same
        // result.
        RewardEntry nextBasicLevel = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_BASIC);
        this.campaignType = BattleMode.CAMPAIGN_BASIC;
        // The elite offset is also initialised to the player's next elite chapter, so switching
        // modes lands on the latest elite progress.
        this.basicScroll.offset = nextBasicLevel.amount;
        this.eliteScroll.offset = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_ELITE).amount;
        // Overwrites the -1 set above; show consumes it on first display to centre the next
        // playable node.
        this.scrollNodeId = nextBasicLevel.level;
        maxLevel = nextBasicLevel.amount;
    }

    /**
     * The basicStage argument becomes the offset of whichever mode campaignType selects, while the
     * other mode starts at the player's next level; eliteStage becomes the pending node id to
     * scroll to.
     */
    public CampaignScreen(BattleMode campaignType, int basicStage, int eliteStage, LootItemKind focusItem, boolean forceScroll) {
        super("CampaignScreen", UiResources.campaignScreen);
        this.savedNodeId = -1;
        this.scrollNodeId = -1;
        this.requireSounds("ui_campaign_node_button");
        this.campaignType = campaignType;

        // For example, with campaignType elite, basicStage 3 and eliteStage 7, the elite offset
        // becomes 3, the basic offset becomes the next basic chapter, and node 7 is the pending
        // scroll target.
        if (this.campaignType == BattleMode.CAMPAIGN_BASIC) {
            this.basicScroll.offset = basicStage;
            this.eliteScroll.offset = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_ELITE).amount;
        } else {
            this.basicScroll.offset = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_BASIC).amount;
            this.eliteScroll.offset = basicStage;
        }
        this.forceScroll    = forceScroll;

        // Assigned after the mode branch, so the pending node does not depend on which mode is
        // active.
        this.scrollNodeId = eliteStage;

        // With a forced scroll the node id is also kept in savedNodeId, which outlives the
        // one-shot scrollNodeId cleared in show.
        if (forceScroll) {
            this.savedNodeId = this.scrollNodeId;
        }

        this.focusItem = focusItem;
        // maxLevel always tracks basic progress, even when the screen opens in elite mode.
        this.maxLevel = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_BASIC).amount;
    }

    // Fills dest with the relative (x, y) coordinates of point sth for the given layout id
    public static void fillStatCurve(int statCurveId, int sth, Pair<Float, Float> dest) {
        // Layout ids 0 and 14 delegate to fillStatCurve1, ids 6 and 12 to fillStatCurve2, ids 29,
        // 30 and 47 to 49 to fillStatCurve17, and any id with no case falls through to
        // fillStatCurve29, so dest is written for every id.
        switch (statCurveId) {
            case 0: SupportUtils.fillStatCurve1(sth, dest); break;
            case 1:
                switch (sth) {
                    // Each inline table covers point indices 0 to 18; any other index writes (0,
                    // 0) instead of leaving dest unchanged.
                    case 0: dest.setFirst(0.02f); dest.setSecond(0.33f); break;
                    case 1: dest.setFirst(0.125f); dest.setSecond(0.34f); break;
                    case 2: dest.setFirst(0.18f); dest.setSecond(0.37f); break;
                    case 3: dest.setFirst(0.2f); dest.setSecond(0.43f); break;
                    case 4: dest.setFirst(0.282f); dest.setSecond(0.55f); break;
                    case 5: dest.setFirst(0.325f); dest.setSecond(0.61f); break;
                    case 6: dest.setFirst(0.355f); dest.setSecond(0.65f); break;
                    case 7: dest.setFirst(0.455f); dest.setSecond(0.665f); break;
                    case 8: dest.setFirst(0.52f); dest.setSecond(0.64f); break;
                    case 9: dest.setFirst(0.57f); dest.setSecond(0.57f); break;
                    case 10: dest.setFirst(0.58f); dest.setSecond(0.5f); break;
                    case 11: dest.setFirst(0.552f); dest.setSecond(0.42f); break;
                    case 12: dest.setFirst(0.48f); dest.setSecond(0.28f); break;
                    case 13: dest.setFirst(0.572f); dest.setSecond(0.28f); break;
                    case 14: dest.setFirst(0.63f); dest.setSecond(0.24f); break;
                    case 15: dest.setFirst(0.69f); dest.setSecond(0.16f); break;
                    case 16: dest.setFirst(0.77f); dest.setSecond(0.28f); break;
                    case 17: dest.setFirst(0.82f); dest.setSecond(0.33f); break;
                    case 18: dest.setFirst(0.87f); dest.setSecond(0.34f); break;
                    // A point index outside 0 to 18 lands here and yields (0, 0).
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 2:
                switch (sth) {
                    case 0: dest.setFirst(0.02f); dest.setSecond(0.56f); break;
                    case 1: dest.setFirst(0.115f); dest.setSecond(0.54f); break;
                    case 2: dest.setFirst(0.14f); dest.setSecond(0.48f); break;
                    case 3: dest.setFirst(0.08f); dest.setSecond(0.34f); break;
                    case 4: dest.setFirst(0.15f); dest.setSecond(0.27f); break;
                    case 5: dest.setFirst(0.21f); dest.setSecond(0.26f); break;
                    case 6: dest.setFirst(0.25f); dest.setSecond(0.20f); break;
                    case 7: dest.setFirst(0.34f); dest.setSecond(0.20f); break;
                    case 8: dest.setFirst(0.39f); dest.setSecond(0.24f); break;
                    case 9: dest.setFirst(0.39f); dest.setSecond(0.33f); break;
                    case 10: dest.setFirst(0.48f); dest.setSecond(0.43f); break;
                    case 11: dest.setFirst(0.51f); dest.setSecond(0.49f); break;
                    case 12: dest.setFirst(0.54f); dest.setSecond(0.54f); break;
                    case 13: dest.setFirst(0.64f); dest.setSecond(0.55f); break;
                    case 14: dest.setFirst(0.69f); dest.setSecond(0.52f); break;
                    case 15: dest.setFirst(0.735f); dest.setSecond(0.48f); break;
                    case 16: dest.setFirst(0.81f); dest.setSecond(0.61f); break;
                    case 17: dest.setFirst(0.84f); dest.setSecond(0.67f); break;
                    case 18: dest.setFirst(0.86f); dest.setSecond(0.74f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 3:
                switch (sth) {
                    case 0: dest.setFirst(0.01f); dest.setSecond(0.32f); break;
                    case 1: dest.setFirst(0.12f); dest.setSecond(0.33f); break;
                    case 2: dest.setFirst(0.18f); dest.setSecond(0.37f); break;
                    case 3: dest.setFirst(0.2f); dest.setSecond(0.43f); break;
                    case 4: dest.setFirst(0.28f); dest.setSecond(0.54f); break;
                    case 5: dest.setFirst(0.32f); dest.setSecond(0.605f); break;
                    case 6: dest.setFirst(0.37f); dest.setSecond(0.62f); break;
                    case 7: dest.setFirst(0.46f); dest.setSecond(0.65f); break;
                    case 8: dest.setFirst(0.52f); dest.setSecond(0.63f); break;
                    case 9: dest.setFirst(0.57f); dest.setSecond(0.55f); break;
                    case 10: dest.setFirst(0.57f); dest.setSecond(0.48f); break;
                    case 11: dest.setFirst(0.55f); dest.setSecond(0.41f); break;
                    case 12: dest.setFirst(0.48f); dest.setSecond(0.27f); break;
                    case 13: dest.setFirst(0.57f); dest.setSecond(0.27f); break;
                    case 14: dest.setFirst(0.63f); dest.setSecond(0.23f); break;
                    case 15: dest.setFirst(0.68f); dest.setSecond(0.16f); break;
                    case 16: dest.setFirst(0.77f); dest.setSecond(0.26f); break;
                    case 17: dest.setFirst(0.81f); dest.setSecond(0.33f); break;
                    case 18: dest.setFirst(0.86f); dest.setSecond(0.33f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 4:
                switch (sth) {
                    case 0: dest.setFirst(0.01f); dest.setSecond(0.42f); break;
                    case 1: dest.setFirst(0.11f); dest.setSecond(0.42f); break;
                    case 2: dest.setFirst(0.14f); dest.setSecond(0.36f); break;
                    case 3: dest.setFirst(0.19f); dest.setSecond(0.3f); break;
                    case 4: dest.setFirst(0.28f); dest.setSecond(0.3f); break;
                    case 5: dest.setFirst(0.33f); dest.setSecond(0.29f); break;
                    case 6: dest.setFirst(0.37f); dest.setSecond(0.28f); break;
                    case 7: dest.setFirst(0.47f); dest.setSecond(0.27f); break;
                    case 8: dest.setFirst(0.52f); dest.setSecond(0.29f); break;
                    case 9: dest.setFirst(0.53f); dest.setSecond(0.35f); break;
                    case 10: dest.setFirst(0.6f); dest.setSecond(0.49f); break;
                    case 11: dest.setFirst(0.63f); dest.setSecond(0.55f); break;
                    case 12: dest.setFirst(0.66f); dest.setSecond(0.62f); break;
                    case 13: dest.setFirst(0.76f); dest.setSecond(0.63f); break;
                    case 14: dest.setFirst(0.81f); dest.setSecond(0.61f); break;
                    case 15: dest.setFirst(0.85f); dest.setSecond(0.58f); break;
                    case 16: dest.setFirst(0.86f); dest.setSecond(0.5f); break;
                    case 17: dest.setFirst(0.85f); dest.setSecond(0.42f); break;
                    case 18: dest.setFirst(0.89f); dest.setSecond(0.34f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 5:
                switch (sth) {
                    case 0: dest.setFirst(0.018f); dest.setSecond(0.33f); break;
                    case 1: dest.setFirst(0.12f); dest.setSecond(0.35f); break;
                    case 2: dest.setFirst(0.18f); dest.setSecond(0.38f); break;
                    case 3: dest.setFirst(0.19f); dest.setSecond(0.44f); break;
                    case 4: dest.setFirst(0.28f); dest.setSecond(0.55f); break;
                    case 5: dest.setFirst(0.32f); dest.setSecond(0.6f); break;
                    case 6: dest.setFirst(0.36f); dest.setSecond(0.65f); break;
                    case 7: dest.setFirst(0.47f); dest.setSecond(0.65f); break;
                    case 8: dest.setFirst(0.52f); dest.setSecond(0.62f); break;
                    case 9: dest.setFirst(0.56f); dest.setSecond(0.55f); break;
                    case 10: dest.setFirst(0.57f); dest.setSecond(0.48f); break;
                    case 11: dest.setFirst(0.55f); dest.setSecond(0.42f); break;
                    case 12: dest.setFirst(0.47f); dest.setSecond(0.28f); break;
                    case 13: dest.setFirst(0.57f); dest.setSecond(0.27f); break;
                    case 14: dest.setFirst(0.62f); dest.setSecond(0.24f); break;
                    case 15: dest.setFirst(0.68f); dest.setSecond(0.18f); break;
                    case 16: dest.setFirst(0.77f); dest.setSecond(0.29f); break;
                    case 17: dest.setFirst(0.8f); dest.setSecond(0.35f); break;
                    case 18: dest.setFirst(0.84f); dest.setSecond(0.35f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            // Layout 6 reuses the delegate of layout 12 rather than an inline table.
            case 6: SupportUtils.fillStatCurve2(sth, dest); break;
            case 7:
                switch (sth) {
                    case 0: dest.setFirst(0.018f); dest.setSecond(0.33f); break;
                    case 1: dest.setFirst(0.12f); dest.setSecond(0.35f); break;
                    case 2: dest.setFirst(0.18f); dest.setSecond(0.38f); break;
                    case 3: dest.setFirst(0.19f); dest.setSecond(0.44f); break;
                    case 4: dest.setFirst(0.28f); dest.setSecond(0.55f); break;
                    case 5: dest.setFirst(0.32f); dest.setSecond(0.6f); break;
                    case 6: dest.setFirst(0.36f); dest.setSecond(0.65f); break;
                    case 7: dest.setFirst(0.47f); dest.setSecond(0.65f); break;
                    case 8: dest.setFirst(0.52f); dest.setSecond(0.62f); break;
                    case 9: dest.setFirst(0.56f); dest.setSecond(0.55f); break;
                    case 10: dest.setFirst(0.57f); dest.setSecond(0.48f); break;
                    case 11: dest.setFirst(0.55f); dest.setSecond(0.42f); break;
                    case 12: dest.setFirst(0.47f); dest.setSecond(0.28f); break;
                    case 13: dest.setFirst(0.57f); dest.setSecond(0.27f); break;
                    case 14: dest.setFirst(0.62f); dest.setSecond(0.24f); break;
                    case 15: dest.setFirst(0.68f); dest.setSecond(0.18f); break;
                    case 16: dest.setFirst(0.77f); dest.setSecond(0.29f); break;
                    case 17: dest.setFirst(0.8f); dest.setSecond(0.35f); break;
                    case 18: dest.setFirst(0.84f); dest.setSecond(0.35f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 8:
                switch (sth) {
                    // The first x value in this table is negative, so positions are not limited to
                    // the 0 to 1 range.
                    case 0: dest.setFirst(-0.01f); dest.setSecond(0.48f); break;
                    case 1: dest.setFirst(0.09f); dest.setSecond(0.47f); break;
                    case 2: dest.setFirst(0.095f); dest.setSecond(0.39f); break;
                    case 3: dest.setFirst(0.13f); dest.setSecond(0.30f); break;
                    case 4: dest.setFirst(0.22f); dest.setSecond(0.30f); break;
                    case 5: dest.setFirst(0.265f); dest.setSecond(0.28f); break;
                    case 6: dest.setFirst(0.305f); dest.setSecond(0.22f); break;
                    case 7: dest.setFirst(0.4f); dest.setSecond(0.22f); break;
                    case 8: dest.setFirst(0.43f); dest.setSecond(0.28f); break;
                    case 9: dest.setFirst(0.45f); dest.setSecond(0.34f); break;
                    case 10: dest.setFirst(0.525f); dest.setSecond(0.48f); break;
                    case 11: dest.setFirst(0.55f); dest.setSecond(0.55f); break;
                    case 12: dest.setFirst(0.54f); dest.setSecond(0.62f); break;
                    case 13: dest.setFirst(0.64f); dest.setSecond(0.63f); break;
                    case 14: dest.setFirst(0.68f); dest.setSecond(0.61f); break;
                    case 15: dest.setFirst(0.72f); dest.setSecond(0.56f); break;
                    case 16: dest.setFirst(0.81f); dest.setSecond(0.57f); break;
                    case 17: dest.setFirst(0.86f); dest.setSecond(0.57f); break;
                    case 18: dest.setFirst(0.9f); dest.setSecond(0.49f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 9:
                switch (sth) {
                    case 0: dest.setFirst(0f); dest.setSecond(0.32f); break;
                    case 1: dest.setFirst(0.1f); dest.setSecond(0.4f); break;
                    case 2: dest.setFirst(0.13f); dest.setSecond(0.46f); break;
                    case 3: dest.setFirst(0.15f); dest.setSecond(0.5f); break;
                    case 4: dest.setFirst(0.22f); dest.setSecond(0.64f); break;
                    case 5: dest.setFirst(0.27f); dest.setSecond(0.62f); break;
                    case 6: dest.setFirst(0.32f); dest.setSecond(0.56f); break;
                    case 7: dest.setFirst(0.35f); dest.setSecond(0.49f); break;
                    case 8: dest.setFirst(0.4f); dest.setSecond(0.47f); break;
                    case 9: dest.setFirst(0.46f); dest.setSecond(0.45f); break;
                    case 10: dest.setFirst(0.56f); dest.setSecond(0.44f); break;
                    case 11: dest.setFirst(0.61f); dest.setSecond(0.4f); break;
                    case 12: dest.setFirst(0.66f); dest.setSecond(0.3f); break;
                    case 13: dest.setFirst(0.7f); dest.setSecond(0.46f); break;
                    case 14: dest.setFirst(0.72f); dest.setSecond(0.52f); break;
                    case 15: dest.setFirst(0.76f); dest.setSecond(0.48f); break;
                    case 16: dest.setFirst(0.83f); dest.setSecond(0.43f); break;
                    case 17: dest.setFirst(0.87f); dest.setSecond(0.39f); break;
                    case 18: dest.setFirst(0.9f); dest.setSecond(0.42f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 10:
                switch (sth) {
                    case 0: dest.setFirst(0.05f); dest.setSecond(0.52f); break;
                    case 1: dest.setFirst(0.15f); dest.setSecond(0.5f); break;
                    case 2: dest.setFirst(0.2f); dest.setSecond(0.48f); break;
                    case 3: dest.setFirst(0.125f); dest.setSecond(0.32f); break;
                    case 4: dest.setFirst(0.2f); dest.setSecond(0.28f); break;
                    case 5: dest.setFirst(0.25f); dest.setSecond(0.27f); break;
                    case 6: dest.setFirst(0.29f); dest.setSecond(0.26f); break;
                    case 7: dest.setFirst(0.37f); dest.setSecond(0.23f); break;
                    case 8: dest.setFirst(0.41f); dest.setSecond(0.21f); break;
                    case 9: dest.setFirst(0.46f); dest.setSecond(0.15f); break;
                    case 10: dest.setFirst(0.52f); dest.setSecond(0.3f); break;
                    case 11: dest.setFirst(0.56f); dest.setSecond(0.28f); break;
                    case 12: dest.setFirst(0.6f); dest.setSecond(0.22f); break;
                    case 13: dest.setFirst(0.69f); dest.setSecond(0.33f); break;
                    case 14: dest.setFirst(0.72f); dest.setSecond(0.39f); break;
                    case 15: dest.setFirst(0.73f); dest.setSecond(0.44f); break;
                    case 16: dest.setFirst(0.82f); dest.setSecond(0.41f); break;
                    case 17: dest.setFirst(0.86f); dest.setSecond(0.38f); break;
                    case 18: dest.setFirst(0.9f); dest.setSecond(0.35f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 11:
                switch (sth) {
                    case 0: dest.setFirst(0.14f); dest.setSecond(0.6f); break;
                    case 1: dest.setFirst(0.13f); dest.setSecond(0.52f); break;
                    case 2: dest.setFirst(0.09f); dest.setSecond(0.45f); break;
                    case 3: dest.setFirst(0.125f); dest.setSecond(0.32f); break;
                    case 4: dest.setFirst(0.22f); dest.setSecond(0.32f); break;
                    case 5: dest.setFirst(0.275f); dest.setSecond(0.27f); break;
                    case 6: dest.setFirst(0.31f); dest.setSecond(0.32f); break;
                    case 7: dest.setFirst(0.4f); dest.setSecond(0.42f); break;
                    case 8: dest.setFirst(0.43f); dest.setSecond(0.47f); break;
                    case 9: dest.setFirst(0.44f); dest.setSecond(0.54f); break;
                    case 10: dest.setFirst(0.54f); dest.setSecond(0.59f); break;
                    case 11: dest.setFirst(0.59f); dest.setSecond(0.62f); break;
                    case 12: dest.setFirst(0.62f); dest.setSecond(0.65f); break;
                    case 13: dest.setFirst(0.72f); dest.setSecond(0.55f); break;
                    case 14: dest.setFirst(0.74f); dest.setSecond(0.48f); break;
                    case 15: dest.setFirst(0.65f); dest.setSecond(0.35f); break;
                    case 16: dest.setFirst(0.75f); dest.setSecond(0.33f); break;
                    case 17: dest.setFirst(0.73f); dest.setSecond(0.25f); break;
                    case 18: dest.setFirst(0.78f); dest.setSecond(0.15f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 12: SupportUtils.fillStatCurve2(sth, dest); break;
            case 13:
                switch (sth) {
                    case 0: dest.setFirst(0.017f); dest.setSecond(0.308f); break;
                    case 1: dest.setFirst(0.15f); dest.setSecond(0.33f); break;
                    case 2: dest.setFirst(0.191f); dest.setSecond(0.412f); break;
                    case 3: dest.setFirst(0.127f); dest.setSecond(0.517f); break;
                    case 4: dest.setFirst(0.286f); dest.setSecond(0.565f); break;
                    case 5: dest.setFirst(0.321f); dest.setSecond(0.630f); break;
                    case 6: dest.setFirst(0.375f); dest.setSecond(0.554f); break;
                    case 7: dest.setFirst(0.479f); dest.setSecond(0.553f); break;
                    case 8: dest.setFirst(0.541f); dest.setSecond(0.523f); break;
                    case 9: dest.setFirst(0.588f); dest.setSecond(0.513f); break;
                    case 10: dest.setFirst(0.575f); dest.setSecond(0.460f); break;
                    case 11: dest.setFirst(0.537f); dest.setSecond(0.400f); break;
                    case 12: dest.setFirst(0.452f); dest.setSecond(0.281f); break;
                    case 13: dest.setFirst(0.553f); dest.setSecond(0.274f); break;
                    case 14: dest.setFirst(0.633f); dest.setSecond(0.230f); break;
                    case 15: dest.setFirst(0.693f); dest.setSecond(0.178f); break;
                    case 16: dest.setFirst(0.783f); dest.setSecond(0.277f); break;
                    case 17: dest.setFirst(0.813f); dest.setSecond(0.349f); break;
                    case 18: dest.setFirst(0.863f); dest.setSecond(0.323f); break;
                    default: dest.setFirst(0f); dest.setSecond(0f); break;
                }
                break;
            case 14: SupportUtils.fillStatCurve1(sth, dest); break;
            case 15: SupportUtils.fillStatCurve3(sth, dest); break;
            case 16: SupportUtils.fillStatCurve4(sth, dest); break;
            case 17: SupportUtils.fillStatCurve5(sth, dest); break;
            case 18: SupportUtils.fillStatCurve6(sth, dest); break;
            case 19: SupportUtils.fillStatCurve7(sth, dest); break;
            case 20: SupportUtils.fillStatCurve8(sth, dest); break;
            case 21: SupportUtils.fillStatCurve9(sth, dest); break;
            case 22: SupportUtils.fillStatCurve10(sth, dest); break;
            case 23: SupportUtils.fillStatCurve11(sth, dest); break;
            case 24: SupportUtils.fillStatCurve12(sth, dest); break;
            case 25: SupportUtils.fillStatCurve13(sth, dest); break;
            case 26: SupportUtils.fillStatCurve14(sth, dest); break;
            case 27: SupportUtils.fillStatCurve15(sth, dest); break;
            case 28: SupportUtils.fillStatCurve16(sth, dest); break;
            case 29: SupportUtils.fillStatCurve17(sth, dest); break;
            // Ids 29 and 30 share the same delegate, so they lay out identically.
            case 30: SupportUtils.fillStatCurve17(sth, dest); break;
            case 31: SupportUtils.fillStatCurve18(sth, dest); break;
            case 32: SupportUtils.fillStatCurve19(sth, dest); break;
            case 33: SupportUtils.fillStatCurve20(sth, dest); break;
            case 34: SupportUtils.fillStatCurve21(sth, dest); break;
            case 35: SupportUtils.fillStatCurve22(sth, dest); break;
            case 36: SupportUtils.fillStatCurve23(sth, dest); break;
            case 37: SupportUtils.fillStatCurve24(sth, dest); break;
            case 38: SupportUtils.fillStatCurve25(sth, dest); break;
            case 39: SupportUtils.fillStatCurve26(sth, dest); break;
            // Ids 39 and 40 share fillStatCurve26.
            case 40: SupportUtils.fillStatCurve26(sth, dest); break;
            case 41: SupportUtils.fillStatCurve27(sth, dest); break;
            case 42: SupportUtils.fillStatCurve28(sth, dest); break;
            case 43: SupportUtils.fillStatCurve29(sth, dest); break;
            // Id 44 reuses the same delegate as id 38.
            case 44: SupportUtils.fillStatCurve25(sth, dest); break;
            case 45:
            // Ids 45 and 46 fall through to one shared call.
            case 46: SupportUtils.fillStatCurve30(sth, dest); break;
            case 47:
            case 48:
            case 49: SupportUtils.fillStatCurve17(sth, dest); break;

            // Unknown layout ids, including negative ones, use the same delegate as id 43.
            default: SupportUtils.fillStatCurve29(sth, dest); break;
        }
    }

    @Override
    public final void buildUi() {
        // The parent builds the header, pinnedTable and mainStack that the widgets below are added
        // to, so it must run first.
        super.buildUi();

        // Each arrow takes an up and a checked drawable, and its listener changes chapter through
        // this screen.
        this.scrollLeftButton = new Button(skin.getDrawable("base/campaign/scroll_left"), skin.getDrawable("base/campaign/scroll_left_on"));
        this.scrollLeftButton.setTouchable(Touchable.enabled);
        this.scrollLeftButton.addListener(new PrevCampaignChapterListener(this));

        this.scrollRightButton = new Button(skin.getDrawable("base/campaign/scroll_right"), skin.getDrawable("base/campaign/scroll_right_on"));
        this.scrollRightButton.setTouchable(Touchable.enabled);
        this.scrollRightButton.addListener(new NextCampaignChapterListener(this));

        // The basic mode selector; it stacks three copies of the same background image under its
        // padded title label.
        Stack leftMode = new RightPivotActor(this);
        // Origin X 1 for the left selector and 0 for the right one places each pivot on the edge
        // facing the other selector.
        leftMode.setOriginX(1);
        leftMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        leftMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        leftMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        this.basicLabel = WidgetFactory.titleLabelSized(UiResources.campaignBasic, 14);
        // Alignment 1 is libGDX's Align.center, so the title is centred in its selector.
        this.basicLabel.setAlignment(1);
        leftMode.add(WidgetFactory.padded(this.basicLabel, UiIconPaths.scaleDp(8.0f)));
        leftMode.addListener(new BasicModeClickListener(this));

        Stack rightMode = new LeftPivotActor(this);
        // Named so the tutorial can find and point at the elite mode button.
        rightMode.setTutorialName(TutorialTarget.CAMPAIGN_ELITE_BUTTON.name());
        rightMode.setOriginX(0);
        rightMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        rightMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        rightMode.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        this.eliteLabel = WidgetFactory.titleLabelSized(UiResources.campaignElite, 14);
        this.eliteLabel.setAlignment(1);
        rightMode.add(WidgetFactory.padded(this.eliteLabel, UiIconPaths.scaleDp(8.0f)));
        // The elite listener also receives the selector actor itself, unlike the basic listener.
        rightMode.addListener(new EliteModeClickListener(this, rightMode));

        // Starts empty; refresh fills it with the rank label and chapter name of the current
        // offset.
        this.subtitleLabel = WidgetFactory.headingLabelSized("", 18);
        this.subtitleLabel.setWrap(true);
        this.subtitleLabel.setAlignment(1);

        Table modeContainer = new Table();
        // uniformX with fillX makes both selectors equal width, whatever their label lengths.
        modeContainer.defaults().uniformX().fillX().expandX();
        modeContainer.add(leftMode).padRight(UiIconPaths.scaleDp(1.0f));
        modeContainer.add(rightMode);
        // The divider is added with addActor and setFillParent, so it overlays the whole selector
        // row instead of taking a table cell.
        Container modeDivider = new Container<>(new Image(skin.getDrawable("common/common/button_divider_vert")));
        modeDivider.setFillParent(true);
        modeDivider.fillY();
        modeContainer.addActor(modeDivider);

        Table footerTable = new Table();
        footerTable.padBottom(UiIconPaths.scaleDp(10.0f));
        // Both arrow cells are 50 dp square, and the mode selectors expand to fill the width
        // between them.
        footerTable.add(this.scrollLeftButton).size(UiIconPaths.scaleDp(50.0f), UiIconPaths.scaleDp(50.0f));
        footerTable.add(modeContainer).expandX();


        this.scrollRightStack = new Stack();
        this.scrollRightStack.add(this.scrollRightButton);
        // The lock overlay shares a stack with the right arrow; it starts hidden, and only refresh
        // makes it visible.
        this.lockTable = new Table();
        Image lockIcon = new Image(skin.getDrawable("common/common/icon_lock"));
        // expand with bottom and right pins the 20 dp lock icon to the arrow's lower right corner.
        this.lockTable.add(lockIcon).bottom().right().size(UiIconPaths.scaleDp(20.0f), UiIconPaths.scaleDp(20.0f)).expand();
        this.lockTable.setVisible(false);
        this.scrollRightStack.add(this.lockTable);
        footerTable.add(this.scrollRightStack).size(UiIconPaths.scaleDp(50.0f), UiIconPaths.scaleDp(50.0f));

        this.stageContent = new Table();
        this.stageScroll = new ScrollPane(this.stageContent);
        // Only vertical scrolling is disabled, so the stage map pans horizontally, with no
        // overscroll bounce at either end.
        this.stageScroll.setScrollingDisabled(false, true);
        this.stageScroll.setOverscroll(false, false);
        // The pane fills pinnedTable, while the footer is added to mainStack above it, so the
        // arrows and mode selector float over the map.
        this.pinnedTable.add(stageScroll).expand().fill();
        this.mainStack.add(new Container<>(footerTable).bottom().fillX());
        // Moves the pane behind its siblings so the subtitle added to pinnedTable afterwards draws
        // over the map.
        this.stageScroll.toBack();

        Table subtitleCenter = new Table();
        subtitleCenter.add(this.subtitleLabel).expandX().fillX();
        Container subtitleContainer = new Container<>(subtitleCenter).fillX();
        subtitleContainer.top().padTop(UiIconPaths.scaleDp(10.0f));
        // setFillParent keeps the subtitle sized to pinnedTable, and top with padding anchors it
        // 10 dp below the top edge.
        subtitleContainer.setFillParent(true);
        this.pinnedTable.addActor(subtitleContainer);

        this.hudGroup = new MapHudGroup(skin);
        this.hudGroup.setTopOffset(UiIconPaths.scaleDp(20.0f));
        // Added last to mainStack, so the HUD draws above both the map and the footer.
        this.mainStack.add(this.hudGroup);
    }

    /**
     * Returns the chapter offset of the active mode; every refresh decision reads it this way.
     */
    final int getCurrentOffset() {
        return (this.campaignType == BattleMode.CAMPAIGN_BASIC ? this.basicScroll : this.eliteScroll).offset;
    }

    /**
     * Returns the mutable state object itself, so setCampaign can write the offset of whichever
     * mode is active.
     */
    final ScrollState currentScroll() {
        if (this.campaignType == BattleMode.CAMPAIGN_BASIC) {
            return this.basicScroll;
        }
        return this.eliteScroll;
    }

    @Override
    public final void refresh() {
        // Lookup for the active mode only; its amount is the chapter of the player's next level.
        RewardEntry nextLevel = CampaignManager.findNextLevel(this.player, this.campaignType);
        // Chapters beyond 0 need the WORLD_ADDITIONAL assets, so when they are missing a forced
        // download dialog opens and the method returns before clearing or rebuilding any content.
        if (nextLevel.amount > 0 && AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
            new DownloadDialog("CampaignScreen-Forced", new RefreshRunnable(this), true).show();
            return;
        }

        // The old stage table is removed here; a new one is built and added further down, so the
        // pane only ever holds one chapter.
        this.stageContent.clearChildren();

        // Display the next stage available
        if (this.campaignType == BattleMode.CAMPAIGN_BASIC && nextLevel.amount > maxLevel) {
            // Worked case: maxLevel 2 and a next basic chapter of 3 move the basic offset to 3,
            // raise maxLevel to 3, and reset the horizontal scroll to 0. Elite progress never
            // triggers this jump.
            this.basicScroll.offset = nextLevel.amount;
            maxLevel = nextLevel.amount;
            // updateVisualScroll applies the new position at once instead of animating, so
            // saveScrollPosition then stores 0.
            this.stageScroll.scrollTo(0, 0, 0, 0, true, true);
            this.stageScroll.updateVisualScroll();
            this.saveScrollPosition();
        }

        // Forget the node to scroll to if the shown level changed
        if (this.stageTable != null && this.stageTable.getCampaignLevel() != this.getCurrentOffset()) {
            this.scrollNodeId = -1;
        }
        // Built after the check above, which must compare against the table being replaced, not
        // the new one.
        this.stageTable = new CampaignStageTable(skin, true, this.campaignType, this.getCurrentOffset(), this.focusItem);

        // Uses all screen height below the header; for example, 600 units left gives a stage width
        // of about 899.8.
        float headerHeight = UiIconPaths.heightPercent(100.0f) - this.buildHeader().getPrefHeight();
        // The fixed multiplier keeps the stage map's width-to-height ratio constant on every
        // screen.
        float stageWidth = headerHeight * 1.49962f;
        this.stageContent.add(this.stageTable).height(headerHeight).width(stageWidth);
        // Chapter 0 has no previous chapter, so the left arrow is hidden there.
        this.scrollLeftButton.setVisible(this.getCurrentOffset() > 0);
        // With a max chapter of 10, offsets 0 to 8 show the right arrow and offset 9, the last
        // one, hides it together with its lock overlay.
        this.scrollRightStack.setVisible(ContentHelper.getContentStats().getMaxChapter() - 1 > this.getCurrentOffset());

        int nextOffset = this.getCurrentOffset() + 1;
        // The lock visibility only changes when the next offset maps to an UnlockFeature;
        // otherwise it keeps whatever the previous refresh set, which starts as hidden.
        if (UnlockFeature.fromRequiredLevel(nextOffset) != null) {
            this.lockTable.setVisible(!UnlockableStats.isUnlockedById(SupportUtils.game.getUser(), nextOffset));
        }

        // The active mode's title turns yellow and the other one white.
        if (this.campaignType == BattleMode.CAMPAIGN_BASIC) {
            this.basicLabel.setColor(Colors.get("yellow"));
            this.eliteLabel.setColor(Colors.get("white"));
        } else {
            this.basicLabel.setColor(Colors.get("white"));
            this.eliteLabel.setColor(Colors.get("yellow"));
        }
        // Built from the current offset, so it follows chapter and mode changes on each refresh.
        this.subtitleLabel.setText(DisplayStringUtil.rankLabelAlt(this.getCurrentOffset()) + ": " + DisplayStringUtil.chapterName(this.getCurrentOffset()));
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        // EnumSet.of builds a new set on each call, so callers may modify it without affecting
        // later calls.
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
    }

    @Override
    public void show() {
        // The parent show runs first; the campaign music then starts on every show.
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("campaign_music"));
        // Node scrolling runs on the first show and, when there is no focus item, on every later
        // show as well.
        if (this.firstShow || this.focusItem == null) {
            // With no pending node, the next playable node is targeted, but only if the shown
            // chapter is the one that contains it.
            if (this.scrollNodeId < 0) {
                RewardEntry nextLevel = CampaignManager.findNextLevel(this.player, this.campaignType);
                if (this.getCurrentOffset() == nextLevel.amount) {
                    this.scrollNodeId = nextLevel.level;
                }
            }
            if (this.scrollNodeId >= 0) {
                // Cleared right after use so a later show does not scroll back to the same node.
                this.scrollToNode(this.scrollNodeId);
                this.scrollNodeId = -1;
            }
            this.firstShow = false;
        }
    }

    final void scrollToNode(int node) {
        // Validating first lays out the new stage table, so node positions are current before they
        // are converted.
        this.mainStack.validate();
        CampaignNode target = null;
        // The loop runs over every button, so if several share the node id the last one wins; if
        // none match, nothing scrolls and the saved position is left as it was.
        for (CampaignNode campaignNode : this.stageTable.getStageButtons()) {
            if (campaignNode.getNode() == node) {
                target = campaignNode;
            }
        }
        if (target != null) {
            // Converts the node's origin into stageTable coordinates, which are then passed to the
            // pane's scrollTo.
            Vector2 v2 = target.localToAscendantCoordinates(this.stageTable, new Vector2());
            // Both centre flags are true, so the node's rectangle is centred in the viewport as
            // far as the scroll limits allow.
            this.stageScroll.scrollTo(v2.x, v2.y, target.getWidth(), target.getHeight(), true, true);
            // Snaps the visual scroll to the target so getScrollX below reads the final position,
            // not an animated one.
            this.stageScroll.updateVisualScroll();
            this.saveScrollPosition();
        }
    }

    /**
     * Stores the pane's horizontal scroll in the scale field of the active mode's state; vertical
     * scroll is disabled, so it is not stored.
     */
    final void saveScrollPosition() {
        if (this.campaignType == BattleMode.CAMPAIGN_BASIC) {
            this.basicScroll.scale = this.stageScroll.getScrollX();
        } else {
            this.eliteScroll.scale = this.stageScroll.getScrollX();
        }
    }

    /**
     * Holds the node id from a forced-scroll construction, or -1 once cleared or when none was
     * given.
     */
    public final int getSavedNodeId() {
        return this.savedNodeId;
    }

    /**
     * Always resets to -1; the argument does not affect the result.
     */
    public final void clearSavedNodeId(int nodeId) {
        this.savedNodeId = -1;
    }

    public final boolean isForceScroll() {
        return this.forceScroll;
    }

    /**
     * Always resets to false; the argument does not affect the result.
     */
    public final void clearForceScroll(boolean value) {
        this.forceScroll = false;
    }

    /**
     * The mode must change first so that currentScroll returns the new mode's state when the stage
     * number is written.
     */
    public final void setCampaign(BattleMode campaignType, int stageNum, int nodeId, LootItemKind focusItem) {
        this.campaignType = campaignType;
        this.currentScroll().offset = stageNum;
        // refresh resets this to -1 when stageNum differs from the chapter of the table being
        // replaced, so nodeId survives only a same-chapter update. Scrolling to it happens later,
        // in show.
        this.scrollNodeId = nodeId;
        this.focusItem = focusItem;
        this.refresh();
    }

    @Override
    public final void onResult(boolean result) {
        // Runs whatever the result is; the HUD only recomputes which parts are visible.
        this.hudGroup.refreshVisibility();
    }

    @Override
    public final boolean areWindowsReady() {
        // Always reports false for this screen.
        return false;
    }

    @Override
    public final boolean allowsBackground() {
        // Always true for this screen.
        return true;
    }

    @Override
    protected final boolean showsHeader() {
        // Required here because refresh measures buildHeader's preferred height to size the stage
        // table.
        return true;
    }
}
