/*
 * Runs the six-step achievements tutorial as a state machine over TutorialProgress, with step 0
 * meaning not started. handleEvent moves the step on combat results, screen views, app start,
 * claim presses and taps. addHints and addButtons read the current step and screen to show
 * guidance and tap targets. Step 1 leads the player to the achievements screen, steps 2 to 4 claim
 * quests 1200, 1201 and 1202 in turn, step 5 shows a closing dialog and step 6 ends it. Several
 * events skip straight to 6 once quest 1202 is complete, and opening the main menu during steps 2
 * to 4 drops back to step 1.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.AchievementScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignMapScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

/** Tutorial for the Achievements screen
 */
public final class AchievementsTutorial extends TutorialStep {

    @Override
    public TutorialType getType() { return TutorialType.ACHIEVEMENTS; }
    
    @Override
    public int getStepCount() { return 6; }

    @Override
    public int getPriority() { return 1; }
    
    @Override
    public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> argMap) {
        // Read once, so every branch below compares against this snapshot rather than a step it
        // may have just set.
        int currentStep = progress.getStep();
        switch (eventType) {
            case COMBAT_OVER:
                final BaseScreen enterScreen = (BaseScreen) argMap.get(TutorialEventKey.SCREEN);
                final CombatOutcome outcome = (CombatOutcome) argMap.get(TutorialEventKey.TYPE);

                // Only the first combat matters: at step 0, after a campaign battle, step 1 starts
                // when the player's counter on the chosen level has a rank above zero.
                if (currentStep == 0 && enterScreen instanceof CampaignBattleScreen) {

                    if (hasLostCampaignLevel(player, outcome)) {
                        setProgressIfChanged(player, progress, 1);
                    }
                }

                break;
            case VIEW_SCREEN:
                final BaseScreen screen = (BaseScreen) argMap.get(TutorialEventKey.SCREEN);

                // go backwards
                if (currentStep < 6 && screen instanceof AchievementScreen) {
                    // The step is recomputed from quest state each time the screen opens, so it
                    // can move back or skip. At step 4 with quest 1200 unclaimed it returns to 2.
                    // With all three quests done it jumps to 6, past the step 5 dialog. Even at
                    // step 0 this can start the tutorial directly at step 2.
                    if (hasLostCampaignLevel(player, CombatOutcome.LOSS)) {
                        if (!hasCompletedQuest(player, 1200)) {
                            setProgressIfChanged(player, progress, 2);
                        } else if (!hasCompletedQuest(player, 1201)) {
                            setProgressIfChanged(player, progress, 3);
                        } else if (!hasCompletedQuest(player, 1202)) {
                            setProgressIfChanged(player, progress, 4);
                        } else {
                            setProgressIfChanged(player, progress, 6);
                        }
                    }
                } else if (currentStep > 1 && currentStep < 5 && screen instanceof MainMenuScreen) {
                    setProgressIfChanged(player, progress, 1);
                }
                break;
            case START_APP:
                // On launch, a player who has already completed quest 1202 finishes the tutorial
                // outright.
                if (currentStep < 6) {
                    if (hasCompletedQuest(player, 1202)) {
                        setProgressIfChanged(player, progress, 6);
                    }
                }
                break;
            case BUTTON_PRESSED:
                String type = (String)(argMap.get(TutorialEventKey.TYPE));
                // This is a prefix match, so a press on any claim-reward row counts; the row's
                // quest index is not compared against the step.
                if (type != null && type.startsWith(TutorialTarget.QUEST_ROW_CLAIM_REWARD.name())) {
                    // Each press advances exactly one step: 2 to 3, 3 to 4, 4 to 5.
                    if (currentStep == 2) {
                        setProgressIfChanged(player, progress, 3);
                    } else if (currentStep == 3) {
                        setProgressIfChanged(player, progress, 4);
                    } else if (currentStep == 4) {
                        setProgressIfChanged(player, progress, 5);
                    } else if (hasCompletedQuest(player, 1202)) {
                        setProgressIfChanged(player, progress, 6);
                    }
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
                // Dismissing the step 5 dialog is what ends the tutorial.
                if (currentStep == 5) {
                    setProgressIfChanged(player, progress, 6);
                }
                break;
        }
    }
    
    /**
     * A quest counts as done once its completion count is above zero.
     */
    private static boolean hasCompletedQuest(Player player, int questId) {
        return player.getQuestCompletions(questId) > 0;
    }

    // A loss checks the regular achievements level, any other outcome the forced one.
    private static boolean hasLostCampaignLevel(Player player, CombatOutcome outcome) {
        TutorialStats.TutorialConstants tc= TutorialStats.getConstants();

        int achievementsChapter= outcome == CombatOutcome.LOSS? tc.ACHIEVEMENTS_CHAPTER : tc.ACHIEVEMENTS_FORCE_CHAPTER;

        int achievementsLevel = outcome == CombatOutcome.LOSS? tc.ACHIEVEMENTS_LEVEL : tc.ACHIEVEMENTS_FORCE_LEVEL;

        // Reads the CAMPAIGN_BASIC counter for the chosen chapter and level and is true when its
        // rank is above zero; VIEW_SCREEN passes LOSS, so it always checks the regular pair.
        return player.getCounter(BattleMode.CAMPAIGN_BASIC, achievementsChapter
            , achievementsLevel).getRank() > 0;
    }

    @Override
    public boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        // Only step 1 accepts the achievements tutorial action; every other step rejects it.
        return progress.getStep() == 1 && action == ActionType.ACHIEVEMENTS_TUTORIAL_ACTION;
    }

    @Override
    public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hint) {
        final int currentStep = progress.getStep();
        switch (currentStep) {
            case 1:
                // No hint is shown while a modal covers the screen, and any other screen gets none
                // at step 1.
                if (isCurrentScreen(CampaignScreen.class) && !isBlockedByModal()) {
                    addHint(hint, "CAMPAIGN_OPEN_ACHIEVEMENTS");
                } else if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                    addHint(hint, "OPEN_ACHIEVEMENTS");
                }
                break;
            case 2:
                if (isCurrentScreen(AchievementScreen.class) && !isBlockedByModal()) {
                    addHint(hint, "CLAIM_REWARD_1");
                }
                break;
            // The forced centered dialog stays until a generic tap moves to step 6. Steps 3 and 4
            // get no hint, only the claim button.
            case 5:
                if (isCurrentScreen(AchievementScreen.class) && !isBlockedByModal()) {
                    addHintForced(hint, "DIALOG_1", HintAlignment.CENTER);
                }
                break;
        }
    }
    
    @Override
    public void addButtons(Player player, TutorialProgress progress, List<UiCommand> result) {
        final int currentStep = progress.getStep();
        switch (currentStep) {
            case 1:
                // Both the campaign screen and the map screen show the back button only when
                // no modal is open.
                if ((isCurrentScreen(CampaignScreen.class) || isCurrentScreen(CampaignMapScreen.class)) && !isBlockedByModal()) {
                    result.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
                } else if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                    result.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_ACHIEVEMENTS_BUTTON));
                }
                break;
            case 2:
                // Unlike step 1, the claim triggers are added even while a modal is open.
                if (isCurrentScreen(AchievementScreen.class)) {
                    TutorialTrigger tr = new TutorialTrigger(TutorialTarget.QUEST_ROW_CLAIM_REWARD);
                    // The index is the quest id that handleEvent checks for this step, so this row
                    // is quest 1200; steps 3 and 4 use 1201 and 1202.
                    tr.setIndex(1200);
                    System.out.println(tr.getKey());
                    result.add(tr);
                }
                break;
            case 3:
                if (isCurrentScreen(AchievementScreen.class)) {
                    TutorialTrigger tr = new TutorialTrigger(TutorialTarget.QUEST_ROW_CLAIM_REWARD);
                    tr.setIndex(1201);
                    result.add(tr);
                }
                break;
            case 4:
                if (isCurrentScreen(AchievementScreen.class)) {
                    TutorialTrigger tr = new TutorialTrigger(TutorialTarget.QUEST_ROW_CLAIM_REWARD);
                    tr.setIndex(1202);
                    result.add(tr);
                }
        }
    }

    @Override
    public void reset() {

    }
}
