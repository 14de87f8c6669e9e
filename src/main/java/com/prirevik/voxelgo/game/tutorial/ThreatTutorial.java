/*
 * Walks a player through turning on the threat setting in five steps: main menu, account screen,
 * settings button, threat checkbox, then a closing dialog. handleEvent advances or rewinds the
 * step from screen views, modals, button presses and taps. addHints and addButtons show the hint
 * and tap target for the current step and screen. The tutorial starts only once the user's raw
 * team level reaches the THREAT_SETTING_UNLOCK value.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.AccountScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.SettingsScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

import java.util.List;
import java.util.Map;

final class ThreatTutorial extends TutorialStep {
    @Override
    public TutorialType getType() {
        return TutorialType.THREAT;
    }
    
    @Override
    public void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> argMap) {
        int currentStep = progress.getStep();
        switch (event) {
            case VIEW_SCREEN:
                // if we're navigating back, reset.
                if (isCurrentScreen(MainMenuScreen.class) && currentStep < 5 && currentStep > 0) {
                    setProgressIfChanged(player, progress, 1);
                    break;
                } else if (isCurrentScreen(AccountScreen.class) && currentStep < 5 && currentStep > 2) {
                    setProgressIfChanged(player, progress, 2);
                    break;
                }
                
                if (currentStep == 0 && !isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
                    // For example, with a raw team level of 10 and an unlock value of 8 the
                    // tutorial starts at step 1; at level 7 it waits for a later main menu view.
                    if (SupportUtils.game.getUser().getTeamLevelRaw() >= UserValueStats.getInt(UserValueKey.THREAT_SETTING_UNLOCK)) {
                        setProgressIfChanged(player, progress, 1);
                    }
                } else if (currentStep == 1 && isCurrentScreen(AccountScreen.class)) {
                    setProgressIfChanged(player, progress, 2);
                }
                
                break;
            case GENERIC_TAP_TO_CONTINUE:
                if (currentStep == 4) {
                    setProgressIfChanged(player, progress, 5);
                }
                
                break;
            case MODAL_WINDOW_SHOWN:
                // A modal over the main menu at step 1 rewinds to 0, so the next unblocked main
                // menu view reruns the level check and restarts the tutorial.
                if (currentStep == 1 && isCurrentScreen(MainMenuScreen.class)) {
                    setProgressIfChanged(player, progress, 0);
                }
                
                break;
            case BUTTON_PRESSED:
                String type = (String)argMap.get(TutorialEventKey.TYPE);

                if (type != null) {

                    // This is an exact match on the target name, and a press counts only at the
                    // step whose button is highlighted.
                    if (currentStep == 2 && type.equals(TutorialTarget.ACCOUNT_SETTINGS_BUTTON.toString())) {
                        setProgressIfChanged(player, progress, 3);
                    } else if (currentStep == 3 && type.equals(TutorialTarget.THREAT_UI_CHECKBOX.toString())) {
                        setProgressIfChanged(player, progress, 4);
                    }
                }
                
                break;
        }
    }
    
    @Override
    public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hintList) {
        if (isCurrentScreen(MainMenuScreen.class) && progress.getStep() == 1) {
            addHint(hintList, "MAINMENU_INTRO");
        }
        
        switch (progress.getStep()) {
            case 2:
                if (isCurrentScreen(AccountScreen.class)) {
                    addHint(hintList, "TAP_SETTINGS");
                }
                
                break;
            case 3:
                if (isCurrentScreen(SettingsScreen.class)) {
                    addHint(hintList, "TAP_CHECKBOX");
                }
                
                break;
            case 4:
                // Step 4 has a forced centered dialog and no button; a generic tap moves it to
                // step 5, the end.
                if (isCurrentScreen(SettingsScreen.class)) {
                    addHintForced(hintList, "MORE_INFO", HintAlignment.CENTER);
                }
                
                break;
        }
    }
    
    @Override
    public void addButtons(Player player, TutorialProgress progress, List<UiCommand> result) {
        if (isCurrentScreen(MainMenuScreen.class) && progress.getStep() == 1) {
            result.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.MAIN_SCREEN_AVATAR_BUTTON, ""));
        }
        
        switch (progress.getStep()) {
            case 2:
                if (isCurrentScreen(AccountScreen.class)) {
                    result.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.ACCOUNT_SETTINGS_BUTTON, ""));
                }
                
                break;
            case 3:
                if (isCurrentScreen(SettingsScreen.class)) {
                    result.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.THREAT_UI_CHECKBOX, ""));
                }
                
                break;
        }
    }
    
    @Override
    public boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        int current = progress.getStep();
        // The account settings action is accepted at steps 1 to 4, not before the start or after
        // completion.
        return action == ActionType.ACCOUNT_SETTINGS && current > 0 && current < 5;
    }
    
    @Override
    public int getPriority() {
        return 1;
    }
    
    @Override
    public int getStepCount() {
        return 5;
    }

    @Override
    public void reset() {

    }
}
