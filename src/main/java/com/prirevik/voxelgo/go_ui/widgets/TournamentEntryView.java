/*
 * Table row that rebuilds its whole layout from a RoyalTournamentInfo message. updateFromMessage
 * clears the children and then takes one of two paths. An ended or end-processing tournament shows
 * a notice and a shop button. Otherwise it shows a medal and rank badge, league name, attack
 * points with a regeneration countdown, a tournament timer, and either the player's score or a
 * challenged-team count. The isChallengePage flag drops the header, badge, action button and
 * divider. refreshPoints updates only the attack point text, through the pointsLabel kept from the
 * last non-ended build.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * A row showing the player's royal tournament status: league, rank, score,
 * timers and attack points.
 */
public final class TournamentEntryView extends Table {
    /**
     * Screen-relative size of the medal and rank stack, computed once when the class loads.
     */
    private static float avatarSize = UiIconPaths.widthPercent(16f);
    /**
     * Shared padding around the medal stack.
     */
    private static float padding = UiIconPaths.scaleDp(10f);

    private AtlasSkin skin;
    /**
     * Held across calls so refreshPoints can change the text without a rebuild. An ended build
     * does not replace it, so it keeps the label from the last non-ended build.
     */
    private Label pointsLabel;
    /**
     * Set on every non-null update; true while the tournament has not started yet.
     */
    private boolean isNew;
    /**
     * True when the tier is anything but ArenaTier.DEFAULT, which picks the medal badge over the
     * unranked label.
     */
    private boolean hasStatus;

    /**
     * Only stores the skin; the row stays empty until updateFromMessage runs.
     */
    public TournamentEntryView(AtlasSkin skin) {
        this.skin = skin;

    }

    /**
     * A null entry returns early and keeps the previous layout. isChallengePage is unboxed at the
     * challenge-page check, so it must not be null on the non-ended path.
     */
    public final void updateFromMessage(RoyalTournamentInfo entry, Boolean isChallengePage) {
        if (entry == null) { return; }
        hasStatus = entry.tier != ArenaTier.DEFAULT;
        isNew = entry.status == TournamentPhase.NEW;
        // Clearing first means repeated updates replace the layout instead of appending cells to
        // it.
        clearChildren();
        // Both closing phases share the same notice and shop button. The rest of the method is
        // skipped, so the flags are the only state this path changes.
        if (entry.status == TournamentPhase.ENDED || entry.status == TournamentPhase.END_PROCESSING) {
            Table endedTable = new Table();
            Label cycleLabel = WidgetFactory.contentLabelAligned(UiResources.tournamentEnded, 16, Align.center);
            endedTable.add(cycleLabel).expandX().fillX();
            Button shopButton = WidgetFactory.resourceNameButton(skin, ResourceType.ROYAL_T_TOKENS, UiResources.shopButtonText);
            shopButton.addListener(new TournamentShopListener(this));
            // The notice cell takes 60% of the screen width and 13% of its height, with the shop
            // button pushed to the right.
            add(endedTable).width(UiIconPaths.widthPercent(60f)).height(UiIconPaths.heightPercent(13f)).left().padRight(UiIconPaths.scaleDp(15f));
            add(shopButton).right();
        } else {
            Image medalImage = new Image(skin.getDrawable(UiIconPaths.getTrophyIconPath(entry.tier)), Scaling.fit);

            // A rank of 0 means no placement yet and shows "--". Any other rank is formatted as an
            // ordinal.
            Label rankLabel = WidgetFactory.headingLabelSized(entry.yourRank == 0 ? "--" : DisplayStringUtil.ordinalSuffix(entry.yourRank), 20);
            Table rt = new Table();

            // Bottom-left alignment inside the Stack draws the rank over the lower corner of the
            // medal image.
            rt.add(rankLabel).expand().bottom().left();

            Stack medalRank = new Stack();
            medalRank.add(medalImage);
            medalRank.add(rt);
            Label leagueNameLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(entry.tier, entry.division), 20);
            // attack points
            long currentPoints = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
            long cap = ResourceHelper.getResourceCap(ResourceType.ROYAL_T_ATTACK_POINTS, SupportUtils.game.getUser());
            // For example, 5 points with a cap of 5 counts as capped, so no next-point countdown
            // is built and pointsCountdown stays empty.
            boolean isCapped = currentPoints >= cap;
            pointsLabel = WidgetFactory.headingLabelSized(UiResources.attackPointsFormat.format(currentPoints, cap), 14);
            // next attack point countdown
            Table pointsCountdown = new Table();
            if (!isCapped) {
                // Counts down to the next generation time that ResourceHelper reports for attack
                // points.
                CountdownLabel nextPointIn = WidgetFactory.counterLabel(ResourceHelper.getNextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, SupportUtils.game.getUser()), LabelStyleType.Button, 12, "green");
                nextPointIn.setDecimalPlaces(2);
                nextPointIn.setRunning(true);
                nextPointIn.setAlignment(8); // left align
                pointsCountdown.add(WidgetFactory.headingLabelSized(UiResources.nextPointIn, 12));
                pointsCountdown.add(nextPointIn).expandX().left().padLeft(UiIconPaths.scaleDp(3f));
            }
            // tourn timer
            Table headerTimer = new Table();
            // A new tournament stacks the "starts in" caption above its counter. That timer is
            // placed at the bottom of the row further down, not in the header.
            if (isNew) {
                CountdownLabel counter = WidgetFactory.counterLabel(entry.tournamentTime, LabelStyleType.Button, 16, "green");
                counter.setDecimalPlaces(2);
                counter.setRunning(true);
                counter.setAlignment(8); // left align
                headerTimer.add(WidgetFactory.headingLabelSized(UiResources.startsIn, 15));
                headerTimer.row();
                headerTimer.add(counter).padLeft(UiIconPaths.scaleDp(3f));
            }
            // An in-progress tournament puts the "ends in" caption beside its counter. Both
            // branches read entry.tournamentTime as the countdown target.
            if (entry.status == TournamentPhase.IN_PROGRESS) {
                CountdownLabel counter = WidgetFactory.counterLabel(entry.tournamentTime, LabelStyleType.Button, 13, "green");
                counter.setDecimalPlaces(2);
                counter.setRunning(true);
                counter.setAlignment(8); // left align

                headerTimer.add(WidgetFactory.headingLabelSized(UiResources.endsIn, 13));
                headerTimer.add(counter).padLeft(UiIconPaths.scaleDp(3f));
            }
            // league & points info
            Table info = new Table();
            info.top();
            info.add(leagueNameLabel).expandX().left().padTop(UiIconPaths.scaleDp(15f));
            info.row();
            // Empty expanding cell that keeps the info table's second row present beneath the
            // league name.
            info.add().expandX().left();
            info.row();
            // yourscore
            Table yourScoreTable = new Table();
            yourScoreTable.add(WidgetFactory.headingLabelSized(UiResources.yourScore + ":", 15)).left().padRight(UiIconPaths.scaleDp(5f));
            // Negative scores are shown as 0 before compact formatting.
            yourScoreTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCompact(entry.yourScore >= 0 ? entry.yourScore : 0L) + "", 15, "yellow")).left().expandX().fill();
            // The challenge page skips the header timer, rank badge, action button and divider,
            // and goes straight to the bottom row.
            if (!isChallengePage) {
                if (!isNew) {
                    // The negative bottom pad pulls the badge row up toward the timer.
                    add(headerTimer).colspan(3).fillX().expandX().padBottom(UiIconPaths.scaleDp(-7f));
                }
                row();
                // rank badge
                Table rankStatus = new Table();
                // Ranked players get the medal stack at the fixed avatar size. Unranked players
                // get a centered label spanning 65% of the screen width instead.
                if (hasStatus) {
                    add(medalRank).size(avatarSize).padLeft(padding).padRight(padding).padBottom(padding);
                } else {
                    Label lbl = WidgetFactory.contentLabelAligned(UiResources.unranked, 14, Align.center);
                    rankStatus.add(lbl).width(UiIconPaths.widthPercent(65f));
                    add(rankStatus).pad(UiIconPaths.scaleDp(13f));
                }
                // league info and points
                add(info).expand().fill();
                // The player's attack point count is read again here to choose the button. With
                // none left they get a details button, blue while the tournament is in progress
                // and gray otherwise; with any points they get the token shop button.
                if (SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
                    Button detailsButton = WidgetFactory.pillButtonSized(skin, UiResources.detailsButtonText, 12,
                            entry.status == TournamentPhase.IN_PROGRESS ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
                    detailsButton.addListener(new TournamentDetailListener(this, entry));
                    add(detailsButton);
                } else {
                    Button detailsButton = WidgetFactory.resourceNameButton(skin, ResourceType.ROYAL_T_TOKENS, UiResources.shopButtonText);
                    detailsButton.addListener(new ShopOpenListener(this));
                    add(detailsButton);
                }

                row();
                // divider
                add(WidgetFactory.horizontalDivider(skin)).expandX().colspan(3);
            }
            row();

            // New tournaments show only the start timer in the bottom row. Started ones show the
            // score or challenge info plus the attack points.
            if (!isNew) {
                if (!isChallengePage) {
                    add(yourScoreTable).colspan(2).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(15f));
                } else {
                    Table challengedInfo = new Table();
                    challengedInfo.add(WidgetFactory.headingLabelSized("Teams Challenged:", 14)).colspan(2);
                    challengedInfo.row();
                    challengedInfo.add(new Image(skin.getDrawable("common/common/icon_checkmark"), Scaling.fit)).size(UiIconPaths.scaleDp(20f)).padRight(UiIconPaths.scaleDp(10f));
                    int challengedTeams = 0;
                    // Counts opponents with a recorded score. For example, 5 members including the
                    // player, with 2 at yourHighScore -1, gives 2 of 4 challenged.
                    for (RoyalTournamentRow r : entry.members) {
                        if (r.playerRow.info.userId == SupportUtils.game.getUser().getId()) {
                            continue;
                        }
                        if (r.yourHighScore == -1) {
                            continue;
                        }
                        challengedTeams++;
                    }
                    // The total leaves out the player's own row, and Math.max keeps an empty
                    // member list at 0 rather than -1.
                    challengedInfo.add(WidgetFactory.headingLabelSized(UiResources.teamsChallengedFormat.format(challengedTeams, Math.max(0, entry.members.size() - 1), "green"), 14)).fillX().expandX();
                    add(challengedInfo).colspan(2).expandX().left().padLeft(UiIconPaths.scaleDp(15f));
                }
                Table pointsTable = new Table();
                // The event bonus caption and plus icon appear only while ROYAL_TOURNAMENT is
                // among the primary schedule's active keys.
                if (EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.ROYAL_TOURNAMENT)) {
                    pointsTable.add(WidgetFactory.buttonLabelColored(UiResources.eventBonus, 14, "yellow")).colspan(2).right();
                    pointsTable.row();
                    pointsTable.add(new Image(skin.getDrawable("common/common/plus_sign"), Scaling.fit)).size(UiIconPaths.scaleDp(18f)).expandX().right().padTop(UiIconPaths.scaleDp(2f))
                            .padRight(UiIconPaths.scaleDp(3f));
                }
                // The points label is added after any bonus icon, so it sits in the icon's row, to
                // its right.
                pointsTable.add(pointsLabel);
                Table pointsFieldLabel = new Table();
                pointsFieldLabel.add(pointsTable).expandX().center();
                pointsFieldLabel.row();
                // Holds the next-point countdown, or nothing when points are capped.
                pointsFieldLabel.add(pointsCountdown);
                add(pointsFieldLabel).right().padRight(UiIconPaths.scaleDp(15f)).padTop(UiIconPaths.scaleDp(5f));
            } else {
                add(headerTimer).colspan(3).fillX().expandX().padBottom(UiIconPaths.scaleDp(4f));
            }
        }
    }

    /**
     * Does nothing before the first non-ended build. It does not add or remove the countdown when
     * the capped state changes; that needs a new updateFromMessage.
     */
    public final void refreshPoints() {
        if (pointsLabel != null) {
            long currentPoints = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
            long cap = ResourceHelper.getResourceCap(ResourceType.ROYAL_T_ATTACK_POINTS, SupportUtils.game.getUser());
            pointsLabel.setText(UiResources.attackPointsFormat.format(currentPoints, cap));
        }
    }

}
