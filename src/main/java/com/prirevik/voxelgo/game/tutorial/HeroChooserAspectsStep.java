/*
 * Walks the user through the hero aspect filter on a challenge battle launch screen, using steps 0
 * to 5 driven by handleEvent. A visit to the main menu resets the step to 0, and opening a
 * challenge launch screen then starts it at 1. Showing a hero's info widget moves it to 2, ticking
 * the aspect checkbox to 3, and pressing the info button finishes at 5. addHints and addButtons
 * read the same step together with hasActiveSelection to choose the message and the highlighted
 * control.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BattleLaunchScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class HeroChooserAspectsStep
extends TutorialStep {
    HeroChooserAspectsStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.HERO_CHOOSER_ASPECTS;
    }

    @Override
    public final void reset() {
    }

    /**
     * True only when the top screen is a battle launch screen set to one of the three challenge
     * modes. Those three cases fall out of the switch to the shared return true, and every other
     * mode returns false.
     */
    private boolean isChallengeHero() {
        if (this.isCurrentScreen(BattleLaunchScreen.class)) {
            BattleLaunchScreen scr = (BattleLaunchScreen)SupportUtils.game.getScreenManager().getTopScreen();
            BattleMode teamType = scr.getTeam();
            switch (teamType) {
                default: {
                    return false;
                }
                case CHALLENGES_FINESSE: 
                case CHALLENGES_FOCUS: 
                case CHALLENGES_FURY: 
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> data) {
        int curStep = progress.getStep();
        block0 : switch (event) {
            case INFO_WIDGET_SHOWN: {
                // An info widget that carries a type and is shown on a challenge screen advances
                // step 1; other steps ignore it.
                if (!this.isChallengeHero() || data.get((Object)TutorialEventKey.TYPE) == null) break;
                if (curStep == 1) {
                    this.setProgressIfChanged(player, progress, 2);
                    break;
                }
                break;
            }
            case BUTTON_PRESSED: {
                String type = (String)data.get((Object)TutorialEventKey.TYPE);
                if (type == null) break;
                // The checkbox is matched through toString, while the info button below is matched
                // through name.
                if (curStep == 2 && type.equals(TutorialTarget.HERO_CHOOSER_ASPECT_CHECKBOX.toString())) {
                    this.setProgressIfChanged(player, progress, 3);
                    break;
                }
                if (curStep != 3 || !type.equals(TutorialTarget.HERO_CHOOSER_INFO_BUTTON.name())) break;
                // Step 4 is skipped: the info button goes from 3 straight to the final value 5.
                this.setProgressIfChanged(player, progress, 5);
                break;
            }
            case VIEW_SCREEN: {
                // Any visit to the main menu resets the step to 0, even mid-way or after
                // finishing, so the machine can start again at 1 on the next challenge screen.
                if (this.isCurrentScreen(MainMenuScreen.class)) {
                    this.setProgressIfChanged(player, progress, 0);
                    break;
                }
                data.get((Object)TutorialEventKey.SCREEN);
                if (curStep != 0 || !this.isChallengeHero()) break;
                this.setProgressIfChanged(player, progress, 1);
            }
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        // The aspect sort action is reported satisfied only at step 0, before the walkthrough
        // begins.
        return action == ActionType.ASPECT_SORT && progress.getStep() == 0;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        switch (step) {
            case 1: {
                if (!this.isChallengeHero()) break;
                this.addHint(hints, "INTRO");
                break;
            }
            case 2: {
                // Once a hero is selected the step-2 hint is dropped, leaving the checkbox
                // highlight from addButtons as the cue.
                if (!this.isChallengeHero() || this.hasActiveSelection()) break;
                this.addHint(hints, "TAP_INFO_NO_TOOLTIP");
                break;
            }
            case 3: {
                if (!this.isChallengeHero()) break;
                if (this.hasActiveSelection()) {
                    this.addHint(hints, "TAP_INFO");
                    break;
                }
                this.addHint(hints, "TAP_INFO_NO_TOOLTIP");
            }
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
        int curStep = progress.getStep();
        // Until a hero is selected, steps 2 and 3 fall back to highlighting the first hero in the
        // list (index 0), the same target as step 1.
        if (this.isChallengeHero()) {
            TutorialTrigger firstHero;
            if (curStep == 1) {
                firstHero = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
                firstHero.setIndex(0);
                buttons.add(firstHero);
            } else if (curStep == 2) {
                if (!this.hasActiveSelection()) {
                    firstHero = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
                    firstHero.setIndex(0);
                    buttons.add(firstHero);
                } else {
                    buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_ASPECT_CHECKBOX));
                }
            } else if (curStep == 3) {
                if (!this.hasActiveSelection()) {
                    firstHero = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
                    firstHero.setIndex(0);
                    buttons.add(firstHero);
                } else {
                    buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_INFO_BUTTON));
                }
            }
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final int getStepCount() {
        return 5;
    }
}
