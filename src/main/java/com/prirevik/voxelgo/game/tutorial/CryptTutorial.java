/*
 * Walks the player from the main menu into the crypt and through a first battle; handleEvent
 * advances the steps and addHints and addButtons present them. Step 0 becomes 1 on the main menu
 * once the crypt is unlocked and the player has crypt time, and 1 becomes 2 on the crypt screen.
 * Two tap-to-continue dialogs then take it to 4. The team screen leads to 5 or 6 depending on how
 * many heroes are already selected, a lineup change moves 5 to 6, and opening the battle screen
 * sets 7. Hints and buttons appear only while no modal blocks the screen.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptTeamScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;
import app.SupportUtils;

/** Tutorial for the crypt. */
final class CryptTutorial extends TutorialStep {

    CryptTutorial() {
        super();
    }

    @Override
    public TutorialType getType() {
        return TutorialType.CRYPT;
    }

    @Override
    public void reset() {
    }

    @Override
    public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
                      Map<TutorialEventKey, Object> params) {

        // Read once. The separate ifs below all test this value and need different steps, so one
        // event changes the step at most once.
        int step = progress.getStep();
        switch (eventType) {
            case VIEW_SCREEN:
                BaseScreen screen = (BaseScreen) params.get(TutorialEventKey.SCREEN);
                if (step == 0 && screen instanceof MainMenuScreen) {
                    // A crypt time of 0 or less ends handling of this event at once, leaving step
                    // 0 even if the crypt is unlocked.
                    if (player.getCryptTime() <= 0) {
                        return;
                    }
                    if (UnlockableStats.isUnlocked(UnlockFeature.CRYPT, player)) {
                        setProgressIfChanged(player, progress, 1);
                    }
                }
                if (step == 1 && screen instanceof CryptScreen) {
                    setProgressIfChanged(player, progress, 2);
                }
                if (step == 4 && screen instanceof CryptTeamScreen) {
                    // The top screen is the crypt team screen just shown. If it is not, heroCount
                    // stays -1 and the lineup step is skipped straight to 6.
                    BaseScreen topScreen = ((GameClient) Gdx.app.getApplicationListener()).getScreenManager().getTopScreen();
                    int heroCount = -1;
                    if (topScreen != null && topScreen instanceof CryptTeamScreen) {
                        CryptTeamScreen levelScreen = (CryptTeamScreen) topScreen;
                        // Five or more selected heroes counts as a ready lineup. For example, 3
                        // selected gives heroCount 3 and step 5 to pick the lineup, while 5
                        // selected gives -1 and goes straight to 6.
                        heroCount = levelScreen.countSelectedHeroes() >= 5 ? -1 : levelScreen.countSelectedHeroes();
                    }
                    if (heroCount < 0) {
                        setProgressIfChanged(player, progress, 6);
                    } else {
                        setProgressIfChanged(player, progress, 5);
                    }
                }
                if (step == 6 && screen instanceof CryptBattleScreen) {
                    setProgressIfChanged(player, progress, 7);
                }
                break;
            case HERO_LINEUP_CHANGE:
                BaseScreen topScreen = SupportUtils.game.getScreenManager().getTopScreen();
                // Any lineup change while the team screen is on top at step 5 completes the lineup
                // step; the hero count is not checked again.
                if (step == 5 && topScreen instanceof CryptTeamScreen) {
                    setProgressIfChanged(player, progress, 6);
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
                // Each tap advances one dialog. The second if tests the step read before this
                // event, so a tap at step 2 stops at 3.
                if (step == 2) {
                    setProgressIfChanged(player, progress, 3);
                }
                if (step == 3) {
                    setProgressIfChanged(player, progress, 4);
                }
                break;
        }
    }

    @Override
    public int getStepCount() {
        return 7;
    }

    @Override
    public boolean isStepSatisfied(Player player, TutorialProgress progress, int step) {
        boolean result = false;
        int currentStep = progress.getStep();
        // Only ActionType.CRYPT is reported, and only at step 1 while the user's crypt time is
        // nonzero.
        if (step == ActionType.CRYPT) {
            if (currentStep == 1 && isCryptUnlocked()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        switch (step) {
            case 1:
                if (isCryptUnlocked() && isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                    addHint(hints, "TAP_CRYPT");
                }
                break;
            case 2:
                if (isCryptUnlocked() && !isBlockedByModal()) {
                    // Dialog steps use forced hints; step 3 shows the second dialog as primary and
                    // keeps the first as secondary.
                    addHintForced(hints, "DIALOG_1", HintAlignment.PRIMARY);
                }
                break;
            case 3:
                if (isCryptUnlocked() && !isBlockedByModal()) {
                    addHintForced(hints, "DIALOG_2", HintAlignment.PRIMARY);
                    addHintForced(hints, "DIALOG_1", HintAlignment.SECONDARY);
                }
                break;
            case 4:
                if (isCryptUnlocked() && isCurrentScreen(CryptScreen.class) && !isBlockedByModal()) {
                    // The opponent hint needs the recommended-button actor to exist, while the
                    // matching button in addButtons does not check for it.
                    if (hasTutorialActor(TutorialTarget.CRYPT_SCREEN_RECOMENDED_BUTTON.name())) {
                        addHint(hints, "TAP_OPPONENT");
                    }
                }
                break;
            case 5:
                if (isCryptUnlocked() && isCurrentScreen(CryptTeamScreen.class) && !isBlockedByModal()) {
                    addHint(hints, "PICK_LINEUP");
                }
                break;
        }
    }

    /**
     * Reads the game's user rather than the Player passed to the tutorial methods, and counts any
     * nonzero crypt time as unlocked.
     */
    private static boolean isCryptUnlocked() {
        return SupportUtils.game.getUser().getCryptTime() != 0;
    }

    @Override
    public void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        int seconds = progress.getStep();
        // Only steps 1 and 4 highlight a button. The dialog steps advance through
        // GENERIC_TAP_TO_CONTINUE, and steps 5 and 6 through screen and lineup events.
        switch (seconds) {
            case 1:
                if (isCryptUnlocked() && isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                    commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.MAIN_SCREEN_CRYPT_BUTTON, ""));
                }
                break;
            case 4:
                if (isCryptUnlocked() && isCurrentScreen(CryptScreen.class) && !isBlockedByModal()) {
                    commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.CRYPT_SCREEN_RECOMENDED_BUTTON, ""));
                }
                break;
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
