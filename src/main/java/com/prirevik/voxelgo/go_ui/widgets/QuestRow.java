/*
 * Builds one row of the quest list. It shows the quest's icon, title and progress, a two-per-row
 * list of reward badges, and an action button whose text, colour and visibility follow the quest's
 * claimable state. Pressing the button goes through ClaimListener, which reads this row's callback
 * and questId. Monthly card quests that are not claimable but still have days left get a gray
 * "claimed" button with a days-left line instead. In one config mode, when debug UI is not hidden,
 * an extra debug-claim button is added to the right.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

import java.util.Collection;

/**
 * A generic widget for listing quests. Provides the
 * artwork for a quest
 */
public class QuestRow extends ClickablePanel {
    
    /**
     * Read by ClaimListener at click time.
     */
    protected QuestClaimCallback callback;
    /**
     * Also read by DebugClaimListener. A value of -1 makes getStatusText return an empty string.
     */
    protected int questId;
    private AtlasSkin context9;

    public QuestRow(AtlasSkin context, int questId, int alphaPos, QuestClaimCallback callback) {
        super(context, alphaPos, false);
        this.callback = callback;
        this.questId = questId;
        context9 = context;
        
        // The frame image is stacked on top of the quest icon in a 60dp square.
        Image questIcon = new Image(context9.getDrawable(QuestStats.getIcon(questId)));
        
        Image frameIcon = new Image(context9.getDrawable("base/gear_state/item_frame_thick"));

        Stack iconStack = new Stack();
        iconStack.add(questIcon);
        iconStack.add(frameIcon);
        
        final DistanceFieldLabel nameLabel = WidgetFactory.headingLabelAligned(
                QuestManager.getQuestTitle(questId), 18, Align.left);
        
        DistanceFieldLabel progressLabel = WidgetFactory.contentLabelAligned(
                QuestManager.getQuestProgressText(questId, SupportUtils.game.getUser()), 14, Align.left);
        
        Table progressInfo = new Table();
        progressInfo.add(nameLabel).expandX().fillX();
        progressInfo.row();
        progressInfo.add(progressLabel).padTop(UiIconPaths.scaleDp(5)).expand().fillX().top();
        
        Table iconInfo = new Table();
        iconInfo.add(iconStack).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(10));
        iconInfo.add(progressInfo).expand().fill();
        
        // Contents (rewards, claim button)
        Table contents = new Table();
        final Collection<RewardDrop> rewards = QuestStats.getRewards(questId, SupportUtils.game.getUser(), SupportUtils.game.getGuild());
        Table rewardBox = new Table();
        // With no rewards the box stays empty: no heading and no badges.
        if (!rewards.isEmpty()) {
            // Add rewards title
            rewardBox.add(WidgetFactory.headingLabelSized(UiResources.REWARDS + ":", 14)).padRight(UiIconPaths.scaleDp(5));
            
            // Add rewards
            rewardBox.defaults().padRight(UiIconPaths.scaleDp(5));
            int i = 0;
            for (RewardDrop reward : rewards) {
                PowerBadge badge = new PowerBadge(context9, reward);
                rewardBox.add(badge);
                i++;
                // After every second badge a new row starts with an empty cell, so later badges
                // line up under the first pair and not under the heading. For 3 rewards, the first
                // row holds the heading and badges 1 and 2, and the second row holds a blank cell
                // and badge 3.
                if (i % 2 == 0)
                {
                    rewardBox.row();
                    rewardBox.add();
                }
            }
        }
        
        // Add the button!
        final boolean isClaimComplete = QuestManager.isTorchesAtMax(questId, SupportUtils.game.getUser());    
        
        // A claimable quest shows the claim text in green; otherwise the quest subtitle shows in
        // blue. If isTorchesAtMax is true, gray replaces either colour, but the text stays as
        // chosen.
        final boolean isQuestClaimable = QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser());
        final CharSequence text = isQuestClaimable ? 
                UiResources.CLAIM : QuestManager.getQuestSubtitle(questId);
        final StandardButtonStyle style = isQuestClaimable ?
                StandardButtonStyle.GREEN : StandardButtonStyle.BLUE;
        Button claimButton = WidgetFactory.pillButtonSized(context, text, 14,
                isClaimComplete ? StandardButtonStyle.GRAY : style);
        // The tutorial name has the quest id appended, e.g. QUEST_ROW_CLAIM_REWARD12 for quest 12,
        // so each row's button can be targeted separately.
        claimButton.setTutorialName(TutorialTarget.QUEST_ROW_CLAIM_REWARD.name() + questId);

        claimButton.addListener(new ClaimListener(this));
        
        // The button is hidden unless the quest is claimable or has a non-empty button action.
        // ClaimListener is attached either way.
        final boolean hasClaimButton = QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser()) ||
                !QuestStats.getButtonAction(questId).isEmpty();
        claimButton.setVisible(hasClaimButton);
        
        // Add info display for quests
        Table infoBox = new Table();
        // When hasStatusText is false, an empty cell keeps the button in the second row.
        boolean hasStatus = hasStatusText();
        if (hasStatus) {
            infoBox.add(WidgetFactory.headingLabelSized(getStatusText(), 18));
        } else {
            infoBox.add();
        }
        infoBox.row();
        infoBox.add(claimButton).padTop(UiIconPaths.scaleDp(-5)).width(UiIconPaths.scaleDp(100));
        // Force button to be on back layer
        claimButton.toBack();
        
        // Monthly special case
        if (QuestStats.getQuestType(questId) == QuestType.MONTHLY_CARD) {
            // Only when the quest is not claimable and days remain, the status heading and claim
            // button are thrown away and replaced by a gray claimed button above a blue days-left
            // line. With zero days, the normal layout stays.
            final int daysLeft = SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS);
            if (!QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser()) && daysLeft > 0) {
                infoBox.clearChildren();
                Button statusButton = WidgetFactory.pillButtonSized(context9, UiResources.CLAIMED, 14, StandardButtonStyle.GRAY);
                infoBox.add(statusButton).width(UiIconPaths.scaleDp(100));
                infoBox.row();
                infoBox.add(WidgetFactory.contentLabelColored(getStatusText(), 14, "bright_blue"))
                    .padTop(UiIconPaths.scaleDp(3));
                // Force button to be on back layer
                statusButton.toBack();
            }
        } else if (QuestStats.getQuestType(questId) == QuestType.MEGA_MONTHLY_CARD) {
            // Same replacement as the monthly card branch above, using the mega card's day count.
            final int daysLeft = SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS);
            if (!QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser()) && daysLeft > 0) {
                infoBox.clearChildren();
                Button statusButton = WidgetFactory.pillButtonSized(context9, UiResources.CLAIMED, 14, StandardButtonStyle.GRAY);
                infoBox.add(statusButton).width(UiIconPaths.scaleDp(100));
                infoBox.row();
                infoBox.add(WidgetFactory.contentLabelColored(getStatusText(), 14, "bright_blue"))
                    .padTop(UiIconPaths.scaleDp(3));
                // Force button to be on back layer
                statusButton.toBack();
            }
        }
        
        // Add reward box!
        contents.add(rewardBox).expandX().left();
        // The negative top pad pulls the info column up against the row above.
        contents.add(infoBox).padLeft(UiIconPaths.scaleDp(10)).padTop(-UiIconPaths.scaleDp(12));

        Table all = new Table();
        all.add(iconInfo).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(10));
        all.row();
        all.add(contents).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(-5));
        add(all);
        
        // This check is made on each construction, so the debug button appears only in rows built
        // while the mode matches and debug UI is shown.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !SupportUtils.game.isDebugUiHidden()) {
            final Button claim = WidgetFactory.pillButtonStyled(context, (CharSequence) "debug claim", StandardButtonStyle.GREEN);
            claim.addListener(new DebugClaimListener(this));
            claim.pack();
            Table leftTable = new Table();
            leftTable.add(claim).expand().top().right();
            this.add(leftTable);
        }
    }
    
    /**
     * Gives the text shown above the action button. Claimable stamina and card quests return an
     * empty string, and so do cards with no days left. For the card types, the day count comes
     * from the account flag that matches the card.
     */
    private CharSequence getStatusText() {
        if (this.questId == -1) return "";
        switch (QuestStats.getQuestType(questId)) {
            case FREE_STAMINA:
                if (QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser())) return "";
                return UiResources.FREE_STAMINA_STATUS;
            case MONTHLY_CARD: {
                if (QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser())) return "";
                final int daysLeft = SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS);
                if (daysLeft > 0) {
                    return UiResources.DAYS_LEFT.format(daysLeft);
                }
            } break;
            case MEGA_MONTHLY_CARD: {
                if (QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser())) return "";
                final int daysLeft = SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS);
                if (daysLeft > 0) {
                    return UiResources.DAYS_LEFT.format(daysLeft);
                }
            } break;
            default:
                final int limit = QuestManager.getProgressTotal(questId, SupportUtils.game.getUser());
                if (limit > 0) {
                    int progress = QuestManager.getProgressCount(questId, SupportUtils.game.getUser());
                    // Progress is clamped for display: a count of 7 with a limit of 5, or any
                    // claimable quest, shows 5 out of 5. A limit of 0 or less shows nothing.
                    if (progress > limit || QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser())) {
                        progress = limit;
                    }
                    return UiResources.PROGRESS.format(UiIconPaths.formatCompact(progress),
                            UiIconPaths.formatCompact(limit), "white");
                }
        }
        return "";
    }
    
    /**
     * Subclasses may override this to return false, which drops the status heading from the info
     * box. The monthly card layout still calls getStatusText directly.
     */
    protected boolean hasStatusText() {
        return true;
    }
}
