/*
 * Walks the player to the diamond shop in three steps. Step 1 is reached on the main menu while
 * the UNLOCK_HERO act is active, step 2 on the purchasing screen, and step 3 by tapping to
 * continue there. handleEvent advances the step stored in tp, and addHints and addButtons read
 * that same step plus the current screen to choose what to show. Each transition requires the
 * exact previous step, so steps here only move forward one at a time.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

/**
 * Trigger for introducing diamonds.
 */
final class DiamondsTrigger extends TutorialStep {

    @Override
    public final TutorialType getType() {
        return TutorialType.PURCHASE_DIAMONDS;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress tp, TutorialEventType event, Map<TutorialEventKey, Object> eventMap) {
        int state = tp.getStep();
        switch (event) {
            case VIEW_SCREEN:
                eventMap.get(TutorialEventKey.SCREEN);
                // Step 0 becomes 1 only on the main menu and only while the UNLOCK_HERO act is
                // active, so the diamond intro waits behind that act.
                if (state == 0 && 
                        isCurrentScreen(MainMenuScreen.class) &&
                        TutorialManager.isActActive(TutorialType.UNLOCK_HERO)) {
                    setProgressIfChanged(player, tp, 1);
                } else if (state == 1 && 
                        isCurrentScreen(PurchasingScreen.class)) {
                    // Viewing the purchasing screen counts only from step 1; opening the shop at
                    // step 0 leaves the step at 0.
                    setProgressIfChanged(player, tp, 2);
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
               // Tapping through on the purchasing screen at step 2 gives step 3, which equals
               // getStepCount.
               if (isCurrentScreen(PurchasingScreen.class) && state == 2) {
                  setProgressIfChanged(player, tp, 3);
               }
               break;
        }
    }

    @Override
    public final void addHints(Player player, TutorialProgress tp, List<TutorialHint> possibleHints) {
        int state = tp.getStep();
        switch (state) {
            case 1:
               // The intro hint needs step 1 and the main menu; any other screen at step 1 shows
               // nothing.
               if (isCurrentScreen(MainMenuScreen.class)) {     
                  addHint(possibleHints, "INTRO");
               }
               break;
            case 2:
               if (isCurrentScreen(PurchasingScreen.class)) {     
                  // Unlike the intro, the upsell hint is added with the forced variant and
                  // alternate alignment.
                  addHintForced(possibleHints, "UPSELL", HintAlignment.ALTERNATE);
               }
               break;
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress tp, List<UiCommand> possibleButtons) {
        // The highlighted control follows the hints: the diamonds button on the main menu at step
        // 1, and the daily deal on the purchasing screen at step 2.
        if (isCurrentScreen(MainMenuScreen.class)) {
            if (tp.getStep() == 1) {
                possibleButtons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_DIAMONDS_BUTTON));
            }
        } else if (isCurrentScreen(PurchasingScreen.class)) {
            if (tp.getStep() == 2) {
                possibleButtons.add(new TutorialTrigger(TutorialTarget.DIAMONDS_DAILY_DEAL));
            }
        }
    }
 
    /**
     * This trigger never reports a step as satisfied itself; only handleEvent calls
     * setProgressIfChanged here.
     */
    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress tp, int stepIdx) {return false;}
    
    @Override
    public final int getPriority() { return 1; }
    
    @Override
    public final int getStepCount() { return 3; }
    
    @Override
    public final void reset() { /* Nothing to reset */ }
}
