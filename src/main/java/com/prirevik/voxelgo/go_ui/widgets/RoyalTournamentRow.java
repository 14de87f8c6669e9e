/*
 * Reusable list row for a royal tournament table, in one of two modes chosen by
 * showCurrentRanking: a standings row with position and rewards, or a ranking row with attack
 * status. The constructor builds every widget once, including a rank-change banner above the row
 * and a reward strip below it. populate then resets visibility, text, colours and button layout
 * from the row data, so one instance can be refilled for different players. It stores rowData,
 * rankInfo, hasClaimed and rankScore in package-visible fields that
 * RoyalTournamentRowClickListener reads when the action button is clicked, so populate must run
 * before any click.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Set;

/**
 * Row widget showing either tournament or ranking score info
 */
public final class RoyalTournamentRow extends ClickablePanel {

    /**
     * Skin kept for drawable lookups when populate restyles the button and checkmark.
     */
    private AtlasSkin uiContext;
    private Table rowTable;
    private HeroPortrait portrait;
    /**
     * Three name labels of decreasing font size share one stack; populate shows only the one that
     * fits the name length.
     */
    private Label positionLabel, nameLabelLarge, nameLabelMedium, nameLabelSmall, scoreLabel, totalScoreLabel;
    private WrappedTextButton actionButton;
    private Label statusLabel;
    /**
     * Slot under the name that receives the points row only in ranking mode when nothing is
     * claimed.
     */
    private Table secondaryRow;
    /**
     * Holds a filled or desaturated checkmark next to the button in ranking mode.
     */
    private Table checkmarkSlot;
    private Table pointsRow;
    private Label pointsCaption;
    private Table extraRow;
    private Label extraCaption;
    private Table buttonRow;
    /**
     * Badges are added as loose actors over the row and toggled per populate call.
     */
    private Table greenBadge;
    private Table orangeBadge;
    /**
     * Shown below the row only for rewarded ranks while the tournament is in progress.
     */
    private RewardsStack rewardsView;
    /**
     * Shown above the row only at the promotion or relegation boundary.
     */
    private RankChangeStack rankChangeView;
    /**
     * Tier and division copied from rowData, used to look up rewarded ranks.
     */
    private ArenaTier tournamentType;
    private int tournamentIndex;
    private Table overlay;
    /**
     * Cells are kept so populate can exclude the banner and reward strip from layout while they
     * are hidden.
     */
    private Cell<?> rankCell, rewardsCell;

    /**
     * Read by the click listener to open the attack screen.
     */
    com.prirevik.voxelgo.network.messages.RoyalTournamentInfo rowData;
    /**
     * Per-player entry; its name and id go to the click listener, and its scores feed the labels.
     */
    com.prirevik.voxelgo.network.messages.RoyalTournamentRow rankInfo;

    
    /**
     * Stored by setListener; nothing else in this class calls it.
     */
    private AdStateListener listener = null;

    /**
     * Read by the click listener; when true, a click opens the defense screen instead of an
     * attack.
     */
    boolean hasClaimed = false;
    /**
     * Set by populate from totalPower and passed on by the click listener.
     */
    int rankScore = 0;

    public RoyalTournamentRow(AtlasSkin skin, boolean showCurrentRanking) {
        // Passes showCurrentRanking through to ClickablePanel along with fixed values.
        super(skin, 0, false, showCurrentRanking);

        // Keep reference
        uiContext = skin;

        SupportUtils.game.getInfoCache().get(SupportUtils.game.getUser().getId());


        // Inner table holding portrait, labels and buttons
        rowTable = new Table();

        // Portrait
        portrait = new HeroPortrait(skin);
        final Stack portraitStack = new Stack();
        portraitStack.add(portrait);

        // Position label
        Table labelStack = new Table();
        // A single space is used as placeholder text until populate sets the ordinal.
        positionLabel = WidgetFactory.headingLabel(" ");
        // Position sits in the portrait's bottom-right corner, inset by percentages of width.
        labelStack.add(positionLabel).expand().bottom().right().padRight(UiIconPaths.widthPercent(3f)).padBottom(UiIconPaths
                .widthPercent(2f));
        portraitStack.add(labelStack);

        // Name labels of different lengths
        nameLabelLarge = WidgetFactory.headingLabelSized(" ", 20);
        nameLabelMedium = WidgetFactory.headingLabelSized(" ", 18);
        nameLabelSmall = WidgetFactory.headingLabelSized(" ", 15);

        // Score label
        if (showCurrentRanking) {
            // Ranking mode uses default-style labels; standings mode uses content-style labels.
            scoreLabel = WidgetFactory.defaultLabel("--");
            totalScoreLabel = WidgetFactory.defaultLabel("----");
        } else {
            scoreLabel = WidgetFactory.contentLabel("--");
            totalScoreLabel = WidgetFactory.contentLabel("----");
        }

        // Attack button
        actionButton = WidgetFactory.pillButtonSized(uiContext, UiResources.ACTION_BUTTON_TEXT, 12, StandardButtonStyle.BLUE);
        // One listener per row; it reads this row's fields when clicked.
        actionButton.addListener(new RoyalTournamentRowClickListener(this));

        // Status text
        statusLabel = showCurrentRanking ? WidgetFactory.buttonLabelAligned("", 8) : WidgetFactory.contentLabelAligned("", 14, 8);

        // Rearrange labels to fit the row
        Stack nameStack = new Stack();
        // All three labels overlap in one stack; populate hides all of them, then shows one.
        nameStack.add(nameLabelLarge);
        nameStack.add(nameLabelMedium);
        nameStack.add(nameLabelSmall);

        secondaryRow = new Table();
        Table leftColTable = new Table();
        leftColTable.add(nameStack).expandX().left();
        leftColTable.row();
        leftColTable.add(statusLabel).expandX().fillX();
        leftColTable.row();
        // Secondary row sits under the status text and receives the points row only in ranking
        // mode.
        leftColTable.add(secondaryRow).expandX().left().padTop(UiIconPaths.scaleDp(5));
        leftColTable.row();
        
        checkmarkSlot = new Table();

        pointsRow = new Table();
        pointsCaption = showCurrentRanking ? WidgetFactory.defaultLabel(UiResources.POINTS_CAPTION + ":") : WidgetFactory.contentLabel(UiResources.POINTS_CAPTION + ":");
        pointsRow.add(pointsCaption);
        pointsRow.add(scoreLabel).padLeft(UiIconPaths.scaleDp(3));

        extraRow = new Table();
        extraCaption = showCurrentRanking ? WidgetFactory.defaultLabel(UiResources.TOTAL_SCORE_CAPTION + ":") : WidgetFactory.contentLabel(UiResources.TOTAL_SCORE_CAPTION + ":");
        extraRow.add(extraCaption).padTop(UiIconPaths.scaleDp(5));
        extraRow.add(totalScoreLabel).padLeft(UiIconPaths.scaleDp(3)).padTop(UiIconPaths.scaleDp(5));

        buttonRow = new Table();

        // This first layout exists so buttonRow has a preferred width for the column calculation
        // below. populate clears and rebuilds it.
        buttonRow.add(actionButton).width(UiIconPaths.widthPercent(25)).left();
        buttonRow.add(checkmarkSlot).size(UiIconPaths.scaleDp(15f)).padRight(UiIconPaths.scaleDp(2)).padLeft(UiIconPaths.scaleDp(5));

        buttonRow.row();
        buttonRow.add(pointsRow);

        greenBadge = new Table();
        // Green badge text sits top-centered across the whole row.
        greenBadge.add(WidgetFactory.buttonLabelColored(UiResources.GREEN_BADGE_TEXT, 18, "rarity_green")).top().expand();

        orangeBadge = new Table();
        orangeBadge.add(WidgetFactory.headingLabelColored(UiResources.ORANGE_BADGE_TEXT, 14, "rarity_orange")).top().expand();

        // Set the visibility - default is to be hidden until we prove otherwise
        greenBadge.setVisible(false);
        orangeBadge.setVisible(false);


        // Put everything together
        float portraitCellWidth = UiIconPaths.widthPercent(24f);
        // Negative padding pulls the portrait slightly past the cell edges.
        rowTable.add(portraitStack).left().padLeft(UiIconPaths.scaleDp(-5)).size(portraitCellWidth).padRight(UiIconPaths.scaleDp(-3));
        // The name column takes what remains of 98% width after the portrait and buttons, so
        // buttonRow must be filled before this line. hasClaimed is still false here, so the bottom
        // padding is 0.
        rowTable.add(leftColTable).width(UiIconPaths.widthPercent(98) - portraitCellWidth - buttonRow.getPrefWidth()).padBottom(hasClaimed ? UiIconPaths.scaleDp(13) : 0f);
        rowTable.add(buttonRow).padRight(UiIconPaths.scaleDp(3)).expandX();

        // Rewards shown below the row
        rewardsView = new RewardsStack(skin);

        // Rank change warning shown above the row
        rankChangeView = new RankChangeStack(skin);

        // Overlay stack contains inner table and the highlight border
        overlay = WidgetFactory.highlightBorder(skin);
        final Stack overStack = new Stack();
        overStack.add(rowTable);
        overStack.add(overlay);

        // Outer table holds the rank change warning, the row and the rewards
        Table outerTable = new Table();
        // Returned cell is kept in rankCell so populate can hide the banner from layout.
        rankCell = outerTable.add(rankChangeView).expandX().fillX();
        outerTable.row();
        // hasClaimed is still false here, so no extra bottom padding is applied at construction.
        outerTable.add(overStack).expand().fill().padBottom(hasClaimed ? UiIconPaths.scaleDp(13) : 0f);
        outerTable.row();
        // Reward strip cell is kept for the same show and hide toggling as the banner.
        rewardsCell = outerTable.add(rewardsView).expandX().fillX();

        add(outerTable);

        // Add the badges last, so they overlap correctly
        addActor(greenBadge);
        addActor(orangeBadge);
    }

    public final void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * position is zero-based. Every widget state is reset here, so calling it again on the same
     * row leaves nothing stale. rowData must carry members, the slot counts, status, tier and
     * division, and rankInfo must carry the player, guild and scores.
     */
    public final void populate(int position, com.prirevik.voxelgo.network.messages.RoyalTournamentRow rankInfo,
                               boolean hasClaimed, boolean showCurrentRanking, RoyalTournamentInfo rowData) {
        this.rowData = rowData;
        this.rankInfo = rankInfo;
        this.hasClaimed = hasClaimed;
        this.tournamentType = rowData.tier;
        this.tournamentIndex = rowData.division;
        // Table size is used for the relegation boundary check and the minimum size for rank
        // changes.
        final int rowsPerTable = rowData.members.size();
        final int relegateTo = rowData.demotionSlots;
        final int promoteTo = rowData.promotionSlots;
        final int score = rowData.yourScore;

        // Status label color
        if (position % 2 == 0 && showCurrentRanking) {
            statusLabel.setColor(Colors.get("chat_admin_yellow"));
        } else {
            statusLabel.setColor(Colors.get("bright_blue"));
        }

        // Set the correct background image
        updateBackground(position);

        // Show the overlay if necessary
        overlay.setVisible(hasClaimed);

        // Score to show
        final int guildScore = showCurrentRanking & !hasClaimed ? rankInfo.yourHighScore : rankInfo.theirScore;
        this.rankScore = rankInfo.totalPower;


        if (!showCurrentRanking) {
            // Adding 1 turns the zero-based index into a rank, so position 0 is passed as 1.
            positionLabel.setText(DisplayStringUtil.ordinalSuffix(position + 1));
        } else {
            positionLabel.setVisible(false);
        }

        // Defaults
        if (!showCurrentRanking) {
            // Caption colours are set in both modes on every call because rows are refilled.
            extraCaption.setColor(Colors.get("green"));
            pointsCaption.setColor(Colors.get("green"));
        } else {
            extraCaption.setColor(Colors.get("green"));
            pointsCaption.setColor(Colors.get("white"));
            scoreLabel.setColor(Colors.get("white"));
        }
        portrait.getColor().a = 1f;
        pointsRow.getColor().a = 1f;

        // Hide all three first, then show exactly one below.
        nameLabelLarge.setVisible(false);
        nameLabelMedium.setVisible(false);
        nameLabelSmall.setVisible(false);

        // Names over 14 characters use the 15pt label and 13 to 14 use 18pt. Anything shorter uses
        // 20pt; a 13-character name, for example, gets the medium label.
        if (rankInfo.playerRow.info.name.length() > 14) {
            nameLabelSmall.setText(rankInfo.playerRow.info.name);
            nameLabelSmall.setVisible(true);
        } else if (rankInfo.playerRow.info.name.length() > 12) {
            nameLabelMedium.setText(rankInfo.playerRow.info.name);
            nameLabelMedium.setVisible(true);
        } else {
            nameLabelLarge.setText(rankInfo.playerRow.info.name);
            nameLabelLarge.setVisible(true);
        }

        portrait.applyHeroInfo(rankInfo.playerRow.info.avatar);

        // A value of -1 means no score and is shown as "--".
        if (guildScore != -1) {
            scoreLabel.setText(UiIconPaths.formatCompact(guildScore));
        } else {
            scoreLabel.setText("--");
        }

        totalScoreLabel.setText(UiIconPaths.formatCompact(rankScore));

        // Aspect
        if (WarStatsTracker.isSpecialEventActive(rankInfo.playerRow.guildInfo) && SupportUtils.game.getGuild() != null
            && WarStatsTracker.hasActiveGuildEvent(SupportUtils.game.getGuild())) {
            FactionBossType faction = WarStatsTracker.getSpecialEventType(rankInfo.playerRow.guildInfo.portalLordEventID, SupportUtils.game.getUser().getShardId());
            portrait.setAspectIcon(true, PortalLordsStats.getFactionForBoss(faction));
        } else {
            portrait.setAspectIcon(false, PowerType.NONE);
        }

        // Guild ids of 0 or less mean no guild, so the status text is blanked.
        if (rankInfo.playerRow.guildInfo.guildID > 0L) {
            statusLabel.setText(rankInfo.playerRow.guildInfo.name);
        } else {
            statusLabel.setText("");
        }

        // Clear and re-populate the rows with the relevant widgets
        buttonRow.clearChildren();
        checkmarkSlot.clearChildren();
        secondaryRow.clearChildren();

        // Ranking mode shows the button with its checkmark, then the total score row spanning both
        // columns.
        if (showCurrentRanking) {
            buttonRow.add(actionButton).width(UiIconPaths.widthPercent(25));
            buttonRow.add(checkmarkSlot).size(UiIconPaths.scaleDp(15f)).padRight(UiIconPaths.scaleDp(2))
                .padLeft(UiIconPaths.scaleDp(5));
            actionButton.setVisible(true);
            buttonRow.row();
            buttonRow.add(extraRow).colspan(2).left();
            buttonRow.row();
        } else {
            if (hasClaimed) {
                buttonRow.add(actionButton).width(UiIconPaths.widthPercent(25));
                actionButton.setVisible(true);
                buttonRow.row();
            } else {
                // An unclaimed standings row has no button. An empty 21% cell keeps the button
                // column's width.
                buttonRow.add().width(UiIconPaths.widthPercent(21));
                buttonRow.row();
            }
        }

        // Equivalent to standings mode and (not claimed or NEW phase). The else branch is reached
        // only in ranking mode without a claim. The other cases show no points row.
        if ((!hasClaimed && !showCurrentRanking) || (!showCurrentRanking && rowData.status == TournamentPhase.NEW)) {
            buttonRow.add(pointsRow).colspan(2).left();
        } else if (!hasClaimed) {
            secondaryRow.add(pointsRow).left();
        }

        // A claimed row always gets an enabled green button with the default action text.
        if (hasClaimed) {
            actionButton.setDisabled(false);
            actionButton.setLabelText(UiResources.ACTION_BUTTON_TEXT);
            actionButton.getStyle().up = uiContext.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            actionButton.getStyle().down = uiContext.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        } else if (showCurrentRanking) {
            pointsCaption.setText(UiResources.RANKING_POINTS_CAPTION + ":");
            // -1 means this opponent has not been scored, so the desaturated checkmark and the
            // unscored text are used.
            if (rankInfo.yourHighScore != -1) {
                actionButton.setLabelText(UiResources.SCORED_BUTTON_TEXT);
                checkmarkSlot.add(new Image(uiContext.getDrawable("common/common/icon_checkmark"), Scaling.fit));
            } else {
                actionButton.setLabelText(UiResources.UNSCORED_BUTTON_TEXT);
                checkmarkSlot.add(new Image(uiContext.getDrawable("common/common/icon_checkmark_desaturate"), Scaling.fit));
                }

            // With zero attack points the button is only restyled gray. The click listener checks
            // the same resource and handles the zero case itself.
            if (SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
                // Gray out the attack button
                actionButton.getStyle().up = uiContext.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
                actionButton.getStyle().down = uiContext.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
            } else {
                // Style the attack button
                actionButton.setDisabled(false);
                actionButton.getStyle().up = uiContext.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
                actionButton.getStyle().down = uiContext.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
            }
        }

        // Assume no reward row will be shown
        rewardsView.setVisible(false);
        rewardsCell.ignore(true);

        // Assume rank change warning won't be shown
        rankChangeView.setVisible(false);
        rankCell.ignore(true);

        // Assume badges won't be shown
        greenBadge.setVisible(false);
        orangeBadge.setVisible(false);

        // Maybe show green badge (overrides orange badge)
        if ((rowData.status == TournamentPhase.NEW) &&
                RoyalTournament.isBelowDefenseLimit(position, rowData, rankInfo.theirScore)) {
            greenBadge.setVisible(true);
            orangeBadge.setVisible(false);
        }
        // Maybe show orange badge (overrides nothing)
        else if (rowData.status == TournamentPhase.NEW && RoyalTournament.isAboveAttackLimit(position, rowData, rankInfo.theirScore)) {
            orangeBadge.setVisible(true);
            greenBadge.setVisible(false);
        }

        // Show or hide the promotion and relegation rank change warnings
        if (!showCurrentRanking && rowsPerTable >= RoyalTournamentStats.getRankChangeMinSize() && rowData.tier != ArenaTier.CHALLENGER) {
            // Banner sits above the row, so it marks the gap before this position. With 20
            // members, 3 promotion slots and 5 demotion slots, it shows above position 3, the
            // first row outside promotion, and above position 15, the first of the bottom five.
            // The promoteTo > 0 check stops position 0 matching when there are no promotion slots.
            if (position == promoteTo && promoteTo > 0) {
                // Row is at the promotion boundary
                rankChangeView.updateRank(true, promoteTo, rowData);
                rankChangeView.setVisible(true);
                rankCell.ignore(false);
            } else if (position == rowsPerTable - relegateTo) {
                // Row is at the relegation boundary
                rankChangeView.updateRank(false, relegateTo, rowData);
                rankChangeView.setVisible(true);
                rankCell.ignore(false);
            }
        }

        // Show the rewards row for the player's position
        if (!showCurrentRanking) {
            // Rewarded ranks are one-based, hence position + 1; the strip only shows while the
            // tournament is IN_PROGRESS.
            Set<Integer> rankToReward = RoyalTournamentStats.getRewardedRanks(tournamentType, tournamentIndex);
            if (rankToReward.contains(position + 1) && rowData.status == TournamentPhase.IN_PROGRESS) {
                WeeklyReward reward = RoyalTournamentStats.getReward(tournamentType, tournamentIndex, position + 1);
                // Gold in the strip is scaled by rowData.yourScore, not by this row's displayed
                // score.
                rewardsView.setRewards(reward, score);
                rewardsView.setVisible(true);
                rewardsCell.ignore(false);
            }
        }
    }

    @Override
    public final void act(float delta) {
        // Only delegates to the parent panel.
        super.act(delta);
    }

    public final void setTargetedOpponentTutorial(boolean highlightButton) {
        // Passing an empty name when not highlighted replaces any earlier tutorial target on the
        // button.
        actionButton.setTutorialName(highlightButton ? TutorialTarget.ARENA_TARGETED_OPPONENT.name() : "");
    }

    public final void setSecondFocusTutorial() {
        // Tags the action button as the second focus target in the tournament tutorial.
        actionButton.setTutorialName(TutorialTarget.TOURNAMENT_ROW_SECOND_FOCUS.name());
    }

}
