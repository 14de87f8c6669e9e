/*
 * Builds a contest progress widget. On the left, a badge shows how many reward tiers the user's
 * score has reached and, once the score is positive, a trophy picked from the contest's header
 * count. On the right, a bar has one star per reward tier. The constructor builds the layout once
 * from the screen's contest data and the user's score. act eases the drawn fill toward the goal
 * set by setTargetProgress, and computeProgress turns the score into a fill fraction that puts
 * each tier's threshold under its star. Clicking the badge opens the rankings screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.common.specialevent.rewards.RewardTier;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;

import java.util.Iterator;

public final class ContestBar extends Table {

    private boolean progressChanged = false;
    /**
     * Goal fraction for the easing in act. It starts at 0, so until setTargetProgress is called,
     * act pulls the seeded displayedProgress back down toward 0.
     */
    private float targetProgress = 0.0f;
    /**
     * Fraction currently drawn. It is seeded from EventRewards.getBaseBonus and also overwritten
     * by computeProgress as a side effect.
     */
    float displayedProgress = 0.0f;
    private DualBarWidget progressBar;
    /**
     * Its preferred width, set by the 60-percent cell below, is the length unit for star spacing
     * here and for the positions computed in computeProgress.
     */
    Table barTable;
    final ContestsScreen screen;

    public ContestBar(ContestsScreen contestsScreen, AtlasSkin atlasSkin) {
        this.screen = contestsScreen;
        Table outerTable = new Table();
        Stack barStack = new Stack();
        this.progressBar = new DualBarWidget(atlasSkin.getDrawable("common/common/progress_background"), atlasSkin.getDrawable("common/common/progress_fill"), atlasSkin.getDrawable("external_contest/external_contest/contest_progress_border"), false);
        this.progressBar.setFillColor("bright_blue");
        this.displayedProgress = EventRewards.getBaseBonus();
        this.barTable = new Table();
        this.barTable.add(this.progressBar).width(UiIconPaths.widthPercent(60.0f)).height(UiIconPaths.scaleDp(32.0f));
        Stack stack2 = new Stack();
        stack2.add(this.barTable);
        Table table1 = new Table();
        // Counts the tiers whose points the score has reached; the count picks the badge image
        // below.
        int completedTiers = 0;
        if (!contestsScreen.contestEvent.getProgressRewards().isEmpty()) {
            for (int i = 0; i < contestsScreen.contestEvent.getProgressRewards().size(); i++) {

                Stack stack3 = new Stack();
                stack3.add(new Image(atlasSkin.getDrawable("external_contest/external_contest/barstar_complete"), Scaling.fit));
                Image valMark = new Image(atlasSkin.getDrawable("external_contest/external_contest/barstar"), Scaling.fit);
                stack3.add(valMark);

                // The plain star covers the completed one and is hidden once the score reaches the
                // tier, so each tier either counts below or shows the plain star, never both.
                valMark.setVisible(((RewardTier) contestsScreen.contestEvent.getProgressRewards().get(i)).getPointsRequired() > SupportUtils.game.getUser().getContestScore(this.screen.specialEvent.getId()).getTick());
                if (SupportUtils.game.getUser().getContestScore(this.screen.specialEvent.getId()).getTick() >= ((RewardTier) contestsScreen.contestEvent.getProgressRewards().get(i)).getPointsRequired()) {
                    completedTiers++;
                }
                // Each star fills one (n+1)-th slot of the bar: left padding of the slot width
                // minus the 35dp star. With 4 tiers and a 600-wide bar the slots are 120 wide, so
                // the stars end at 120, 240, 360 and 480, the same tier positions computeProgress
                // uses.
                table1.add(stack3).padLeft(((this.barTable.getPrefWidth() / (this.screen.contestEvent.getProgressRewards().size() + 1)) - UiIconPaths.scaleDp(35.0f))).size(UiIconPaths.scaleDp(35.0f));

            }
        }

        stack2.add(table1);
        Stack stack4 = new BounceStack();
        // Badge art exists for 1 to 5 completed tiers; zero, or more than five, falls back to
        // contest_circle_0.
        Image circleImage = completedTiers == 1
                ? new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_1"), Scaling.fit)
                : (completedTiers == 2
                ? new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_2"), Scaling.fit)
                : (completedTiers == 3
                ? new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_3"), Scaling.fit)
                : (completedTiers == 4
                ? new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_4"), Scaling.fit)
                : (completedTiers == 5
                ? new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_5"), Scaling.fit)
                : new Image(contestsScreen.skin.getDrawable("external_contest/external_contest/contest_circle_0"), Scaling.fit)))));
        stack4.add(circleImage);
        Table table2 = new Table();

        // With no positive score table2 stays empty, so the badge shows no trophy.
        if (SupportUtils.game.getUser().getContestScore(this.screen.specialEvent.getId()).getTick() > 0) {
            Image image3 = new Image();
            // Header counts 1 to 10 map to fixed trophies; a value of 10 or less that matches no
            // case, such as 0, keeps the empty Image.
            if (contestsScreen.contestInfo.getHeaderCount() <= 10) {
                switch (contestsScreen.contestInfo.getHeaderCount()) {
                    case 1:
                        image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_challenger"), Scaling.fit);
                        break;
                    case 2:
                        image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_platinum"), Scaling.fit);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_gold"), Scaling.fit);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                        break;
                }
            } else {
                // Ranks beyond the top ten get a trophy by percentile
                double percentFraction = EventRewards.toPercentFraction(contestsScreen.contestInfo.getHeaderCount());
                // Bands are tested from smallest up and the first that holds the fraction wins;
                // 0.03 passes 0.01 and gets silver at 0.05. Above 0.75 no branch matches and the
                // empty Image is added.
                if (percentFraction <= 0.01d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                } else if (percentFraction <= 0.05d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                } else if (percentFraction <= 0.1d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
                } else if (percentFraction <= 0.25d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
                } else if (percentFraction <= 0.5d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
                } else if (percentFraction <= 0.75d) {
                    image3 = new Image(contestsScreen.skin.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
                }
            }

            table2.add(image3).pad(UiIconPaths.scaleDp(20.0f)).padTop(UiIconPaths.scaleDp(28.0f));
        }

        stack4.add(table2);
        stack4.addListener(new ContestBarClickListener(this));
        barStack.add(stack2);
        outerTable.add(stack4).size(UiIconPaths.widthPercent(32.0f));
        // Negative left padding pulls the bar under the badge's right edge; stack4 was added
        // first, so toFront is what draws the badge over that overlap.
        outerTable.add(barStack).padLeft(-UiIconPaths.widthPercent(7.0f)).maxWidth(UiIconPaths.widthPercent(55.0f)).height(UiIconPaths.scaleDp(32.0f));
        stack4.toFront();
        add(outerTable);
    }

    /**
     * Only stores the goal; act does the animation, so calling this again mid-way retargets from
     * the fill currently drawn.
     */
    public final void setTargetProgress(float f) {
        this.progressChanged = true;
        this.targetProgress = f;
    }

    @Override
    public final void act(float f) {
        super.act(f);

        if (this.progressChanged) {
            this.progressChanged = false;
        }
        // Each frame closes the same share of the remaining gap, 1.5 × frame time, so the motion
        // slows near the target and stops once within 0.01. At 60 fps that is 2.5% of the gap per
        // frame.
        if (Math.abs(this.displayedProgress - this.targetProgress) > 0.01f) {
            this.displayedProgress = MathUtils.lerp(this.displayedProgress, this.targetProgress, Gdx.graphics.getDeltaTime() * 1.5f);
            invalidate();
            this.progressBar.setProgressInstant(this.displayedProgress);
        }
    }

    /**
     * Sets the drawn fill directly without touching displayedProgress or targetProgress, so the
     * next act that sees a gap redraws from displayedProgress.
     */
    public final void setDisplayedProgress(float f) {
        this.progressBar.setProgressInstant(f);
    }

    // Maps the current score onto the bar, one equal segment per reward tier
    static float computeProgress(ContestBar bar) {
        int size = bar.screen.contestEvent.getProgressRewards().size();
        float f = 0.0f;
        // An empty tier list or an empty rank reward list returns 0 early; the rank rewards are
        // only checked for emptiness here.
        if (size <= 0) {
            return 0.0f;
        }
        if (bar.screen.contestEvent.getRankRewards().size() <= 0) {
            return 0.0f;
        }
        // Tier points are copied in list order, and the segment lookup below treats them as
        // ascending thresholds.
        long[] thresholds = new long[bar.screen.contestEvent.getProgressRewards().size()];
        Iterator iterator = bar.screen.contestEvent.getProgressRewards().iterator();
        int i = 0;
        int index = 0;
        while (iterator.hasNext()) {
            thresholds[index] = ((RewardTier) iterator.next()).getPointsRequired();
            index++;
        }
        // A score of 0 or less returns 0 without updating displayedProgress, unlike the normal
        // path.
        long score = SupportUtils.game.getUser().getContestScore(bar.screen.specialEvent.getId()).getTick();
        if (score <= 0L) {
            return 0.0f;
        }
        // The bar has n+1 equal slots of width W/(n+1), tier k (0-based) sits at the end of slot
        // k+1, and the score fills its slot in proportion. With n=3, W=400, thresholds 100, 200,
        // 400 and score 300: i=1 matches, fraction (300−200)/(400−200)=0.5, f=100×2+50=250.
        if (score >= thresholds[0]) {
            for (; i < thresholds.length - 1; i++) {
                if (score >= thresholds[i]) {
                    int next = i + 1;
                    if (score < thresholds[next]) {
                        float fraction = (float) (score - thresholds[i]) / (thresholds[next] - thresholds[i]);
                        float partial = bar.barTable.getPrefWidth() / (thresholds.length + 1) * fraction;
                        f = bar.barTable.getPrefWidth() / (thresholds.length + 1) * next + partial;
                    }
                }
            }
        } else if (score < thresholds[0]) {
            // Below the first tier the score fills the first slot; score 50 against a first
            // threshold of 100 with slot width 100 gives f=50.
            f = (float) score / thresholds[0] * (bar.barTable.getPrefWidth() / (thresholds.length + 1));
        }
        // At or past the last tier t the final slot fills, reaching its end at 2t. With t=400,
        // score 600 and slot 100: fraction 0.5, f=100×3+50=350. Nothing caps it, so scores above
        // 2t give more than the bar width. With a single tier the loop above never runs, so only
        // this branch handles scores at or past it.
        if (score >= thresholds[thresholds.length - 1]) {
            float fraction = (float) (score - thresholds[thresholds.length - 1]) / (thresholds[thresholds.length - 1] * 2L - thresholds[thresholds.length - 1]);
            float partial = bar.barTable.getPrefWidth() / (thresholds.length + 1) * fraction;
            f = bar.barTable.getPrefWidth() / (thresholds.length + 1) * thresholds.length + partial;
        }
        // Dividing by the bar width gives the fill as a fraction, and storing it in
        // displayedProgress makes act's easing continue from this value.
        bar.displayedProgress = f / bar.barTable.getPrefWidth();
        return bar.displayedProgress;
    }
}
