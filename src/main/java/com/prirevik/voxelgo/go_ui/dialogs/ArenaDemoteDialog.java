/*
 * Builds a modal that announces an arena tier demotion: a trophy for the tier over a glow, the
 * league text and final score, a panel with one DemotionCell per reward, and a confirm button
 * whose DemoteClickListener hides the dialog. All layout happens in the constructor. show() then
 * sends the reward claim for the standing's cohort and plays the demote sound before the base show
 * runs. A null standing is allowed: the score shows as 0, no reward cells are added and no claim
 * is sent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/** Dialog that is shown for an arena tier demotion */
public final class ArenaDemoteDialog extends BaseDialog {
    
    /**
     * Kept after construction so show() can read the cohort ID; null is tolerated in every place
     * this class reads it.
     */
    private RoyalTournamentResult standing;

    public ArenaDemoteDialog(ArenaTier tier, int score, RoyalTournamentResult standing) {
        super(UiResources.DEMOTION_TITLE);
        this.standing = standing;

        Image trophyImage = new Image(skin.getDrawable(UiIconPaths.getTrophyIconPath(tier)), Scaling.fit);
        Image trophyGlow = new Image(skin.getDrawable("common/common/hero_bg_glow"), Scaling.fit);
        Table glowTable = new Table();
        glowTable.add(trophyGlow).expand().fillX().bottom().padBottom(UiIconPaths.widthPercent(-10));
        Table trophyTable = new Table();
        trophyTable.add(trophyImage).size(UiIconPaths.widthPercent(40));
        // Stack paints children in the order they are added, so the glow table sits behind the
        // trophy; the glow's negative bottom padding lets it reach below its cell.
        final Stack trophyStack = new Stack();
        trophyStack.add(glowTable);
        trophyStack.add(trophyTable);

        Table heading = new Table();
        heading.add(trophyStack);
        heading.row();
        heading.add(WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(tier, score), 24)).padTop(UiIconPaths.scaleDp(-8));
        heading.row();
        heading.add(WidgetFactory.headingLabelColored(UiResources.SCORE_FORMAT.format(DisplayStringUtil.formatInt((standing != null ? standing.finalScore : 0))), 18, "red")).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(-10));

        Table rewardsTable = new Table();
        Stack rewardsBG = WidgetFactory.sunkenPanel(skin);
        // Cells are added without row(), so every reward sits side by side in one row; three
        // rewards give three columns that share the width through expandX.
        if (standing != null) {
            for(int i = 0; i < standing.rewards.size(); i++) {
                rewardsTable.add(new DemotionCell(this, standing.rewards.get(i).resourceType, standing.rewards.get(i).quantity)).expandX().center();
            }
        }
        // Arguments run top, left, bottom, right, giving 5dp above and below and 10dp at the
        // sides.
        rewardsTable.pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10));
        rewardsBG.add(rewardsTable);

        TextButton okButton = WidgetFactory.pillButton(skin, UiResources.CONFIRM_TEXT);
        okButton.addListener(new DemoteClickListener(this));
        Table buttonsTable = new Table();
        buttonsTable.add(okButton).width(UiIconPaths.scaleDp(100)).expandX().center();
        

        // topTable gets three rows: the heading, the reward panel at widthPercent(60), and the
        // button bar.
        topTable.add(heading).expandX().padTop(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(rewardsBG).width(UiIconPaths.widthPercent(60)).pad(UiIconPaths.scaleDp(10)).expandX().center();
        topTable.row();
        topTable.add(buttonsTable).expandX().center().bottom();
    }

    /**
     * Claims the reward for the cohort and plays the demote sound before the base cancellation
     * runs. No reward is claimed when standing is null, as in the constructor.
     */
    @Override
    public BaseModalWindow show() {
        if (standing != null) {
            ServerRequests.claimRoyalTReward(standing.cohortID);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("arena_demote");
        return super.show();
    }
    
    @Override
    protected boolean playsSounds() { return false; }
}
