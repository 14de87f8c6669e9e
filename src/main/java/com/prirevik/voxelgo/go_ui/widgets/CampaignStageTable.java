/*
 * Builds one campaign's stage map: a tinted environment background that fills the table, one
 * CampaignNode per stage, and a tutorial arrow that starts hidden and is kept above the nodes. The
 * constructor creates the nodes, hides elite stages that are not valid levels, and shows a ring on
 * the user's next stage if it has not been played yet. layout places each node at a fraction of
 * the table size taken from CampaignScreen.fillStatCurve. Once a focus node has been chosen,
 * layout also positions the arrow over it and starts a repeating tween. updateTutorialArrow picks
 * that focus node, either from the top CampaignScreen's saved node or from the next unplayed stage
 * of this campaign.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class CampaignStageTable extends Table {

    private TintedImage stageScroller;
    private Image arrowImage;
    /**
     * Node the arrow points at; it stays null until updateTutorialArrow chooses one, and layout
     * hides the arrow while it is null.
     */
    private CampaignNode focusActor;
    private List<CampaignNode> stageButtons = new ArrayList<>();
    private int campaignLevel = 0;
    private BattleMode campaignType = BattleMode.CAMPAIGN_BASIC;

    public CampaignStageTable(AtlasSkin currentSkin, boolean showCheckMarks, BattleMode mode, int campaign, LootItemKind lootItem) {
        this.campaignLevel = campaign;
        this.campaignType = mode;
        this.stageScroller = new TintedImage(UiIconPaths.getEnvironmentBackground(currentSkin, CampaignStats.getCampaignType(campaign, mode)));
        this.stageScroller.setTinted(true);
        this.stageScroller.setFillParent(true);
        this.arrowImage = new Image(currentSkin.getDrawable("base/tutorial/tutorial_arrow"), Scaling.fit);
        this.arrowImage.setVisible(false);

        addActor(this.stageScroller);
        addActor(this.arrowImage);

        // Node index equals stage index, so stageButtons.get(i) is stage i of this campaign.
        for (int node = 0; node < CampaignStats.getLevelStats(mode).getStageCount(campaign); ++node) {
            CampaignNode stage = new CampaignNode(currentSkin, mode, campaign, node, showCheckMarks, lootItem);
            if (this.campaignType == BattleMode.CAMPAIGN_ELITE) {
                stage.setVisible(CampaignManager.isValidLevel(mode, campaign, node));
            } else {
                stage.setVisible(true);
            }

            this.stageButtons.add(stage);
            addActor(stage);

            // The entry's amount is compared with the campaign index and its level with the stage
            // index, so only the one matching node can get the ring.
            RewardEntry nextLevel = CampaignManager.findNextLevel(SupportUtils.game.getUser(), this.campaignType);
            if ((nextLevel.amount == campaign && nextLevel.level == node)) {
                boolean notPlayedYet = SupportUtils.game.getUser().getCounter(this.campaignType, nextLevel.amount, nextLevel.level).getLevel() == 0;
                if (notPlayedYet) stage.updateRing(true);
            }
        }

        // The arrow was added before the nodes, so it must be brought forward to draw on top of
        // them.
        this.arrowImage.toFront();

        if (showCheckMarks) {
            updateTutorialArrow();
        }
    }

    @Override
	public void layout() {
        super.layout();
        // One Pair is reused; fillStatCurve overwrites both fractions for each node.
        Pair positionPair = new Pair(0.0F, 0.0F);
        int index = 0;

        for (CampaignNode node : this.stageButtons) {
            float nodeSize = getStageSize(this.campaignType, this.campaignLevel, index);
            CampaignScreen.fillStatCurve(this.campaignLevel, index, positionPair);
            // For example, a 1000-wide table with a first fraction of 0.25 places the node at x =
            // 250.
            node.setBounds(this.getWidth() * ((Float)positionPair.getFirst()), this.getHeight() * ((Float)positionPair.getSecond()), nodeSize, nodeSize);
            ++index;
        }

        this.arrowImage.setBounds(0.0F, 0.0F, UiIconPaths.scaleDp(50.0F), UiIconPaths.scaleDp(50.0F));
        // A centred origin lets the 180-degree turn below flip the arrow in place.
        this.arrowImage.setOrigin(this.arrowImage.getWidth() / 2.0F, this.arrowImage.getHeight() / 2.0F);
        if (this.focusActor != null && !TutorialManager.isActive(ActionType.CAMPAIGN_ARROW)) {
            this.updateTutorialArrow();
            BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
            if (screen instanceof CampaignScreen) {
                CampaignScreen campaignScreen = (CampaignScreen)screen;
                // Clearing the saved node and the forced scroll after the arrow is placed means a
                // forced focus is used only once; later layouts fall back to the
                // next-unplayed-stage rule.
                campaignScreen.clearSavedNodeId(-1);
                campaignScreen.clearForceScroll(false);
            }

            this.arrowImage.setRotation(0.0F);
            // Centres the arrow over the node and sets its bottom at 90% of the node's height; a
            // node at x 100 and 85 wide with a 50-wide arrow gives x = 117.5.
            this.arrowImage.setPosition(this.focusActor.getX() + this.focusActor.getWidth() / 2.0F - this.arrowImage.getWidth() / 2.0F, this.focusActor.getY() + this.focusActor.getHeight() * 0.9F);
            // flip the arrow below the stage when it would stick out of the table
            if (this.arrowImage.getTop() > this.getTop()) {
                this.arrowImage.setY(this.focusActor.getY() - this.arrowImage.getHeight());
                this.arrowImage.setRotation(180.0F);
            }

            // Each layout starts a new tween, so the old one is killed first to avoid stacking
            // animations.
            SupportUtils.game.getTweenManager().killTarget(this.arrowImage);
            // endlessly repeating bob of the arrow
            aurelienribon.tweenengine.Tween arrowTween = aurelienribon.tweenengine.Tween.to(this.arrowImage, 5, 0.85F).repeatYoyo(-1, 0.0F).target(this.arrowImage.getY() + UiIconPaths.scaleDp(10.0F));
            SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(arrowTween);
        } else {
            this.arrowImage.setVisible(false);
        }

    }

    public List<CampaignNode> getStageButtons() {
        return this.stageButtons;
    }

    public static float getStageSize(BattleMode mode, int campaign, int level) {
        // Valid levels get a full-size 85 dp node, and all other levels get a 40 dp marker.
        if (CampaignManager.isValidLevel(mode, campaign, level)) return UiIconPaths.scaleDp(85.0F);
        return UiIconPaths.scaleDp(40.0F);
    }

    private void updateTutorialArrow() {
        RewardEntry nextLevel = CampaignManager.findNextLevel(SupportUtils.game.getUser(), this.campaignType);
        // This guard keeps the later stageButtons.get(nextLevel.level) inside the list.
        if (nextLevel.level > CampaignStats.getMaxLevelCount() || nextLevel.level >= this.stageButtons.size())
            return;

        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (screen instanceof CampaignScreen) {
            CampaignScreen campaignScreen = (CampaignScreen) screen;
            boolean focusRequested = campaignScreen.isForceScroll();
            int focusIndex = campaignScreen.getSavedNodeId();
            // A forced scroll with a saved index in range takes precedence over the next-stage
            // rule below.
            if (focusIndex != -1 && focusIndex < this.stageButtons.size() && focusRequested) {
                this.arrowImage.setVisible(true);
                this.focusActor = this.stageButtons.get(focusIndex);
            }

            // Without a forced scroll, the arrow shows only if this table is the next level's
            // campaign and that stage has no recorded progress.
            if (!focusRequested && this.campaignLevel == nextLevel.amount) {
                boolean notPlayedYet = SupportUtils.game.getUser().getCounter(this.campaignType, nextLevel.amount, nextLevel.level).getLevel() == 0;
                if (notPlayedYet) {
                    this.arrowImage.setVisible(true);
                    this.focusActor = this.stageButtons.get(nextLevel.level);
                }
            }
        }
    }

    /**
     * Returns the campaign index given to the constructor.
     */
    public int getCampaignLevel() {
        return this.campaignLevel;
    }
}
