/*
 * Guides the user through the role filter on the arena battle setup screen with steps 0 to 5.
 * Viewing that screen moves step 0 to 1, an info widget moves 1 to 2, the role checkbox 2 to 3,
 * and the info button 3 to the final value 5. There is no main menu reset here. The start test
 * uses the screen passed with the event rather than the top screen. Hints and highlighted buttons
 * depend on the step and on whether a hero is selected.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.ArenaBattleSetupScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class HeroChooserRolesStep
extends TutorialStep {
    HeroChooserRolesStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.HERO_CHOOSER_ROLES;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> data) {
        int curStep = progress.getStep();
        block0 : switch (event) {
            case INFO_WIDGET_SHOWN: {
                // Only info widgets that carry a type, on the arena setup screen, count, and only
                // at step 1.
                if (!this.isCurrentScreen(ArenaBattleSetupScreen.class) || data.get((Object)TutorialEventKey.TYPE) == null) break;
                if (curStep == 1) {
                    this.setProgressIfChanged(player, progress, 2);
                    break;
                }
                break;
            }
            case BUTTON_PRESSED: {
                String type = (String)data.get((Object)TutorialEventKey.TYPE);
                if (type == null) break;
                // The role checkbox is compared through toString and the info button through name.
                if (curStep == 2 && type.equals(TutorialTarget.HERO_CHOOSER_ROLE_CHECKBOX.toString())) {
                    this.setProgressIfChanged(player, progress, 3);
                    break;
                }
                if (curStep != 3 || !type.equals(TutorialTarget.HERO_CHOOSER_INFO_BUTTON.name())) break;
                // Step 4 is never set; pressing the info button at step 3 jumps to the final value
                // 5.
                this.setProgressIfChanged(player, progress, 5);
                break;
            }
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen)data.get((Object)TutorialEventKey.SCREEN);
                // A view of the setup screen starts the walkthrough only from step 0; at later
                // steps, views leave the step alone.
                if (curStep != 0 || !(screen instanceof ArenaBattleSetupScreen)) break;
                this.setProgressIfChanged(player, progress, 1);
            }
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        // The role sort action is satisfied only at step 0, before the walkthrough has begun.
        return action == ActionType.ROLE_SORT && progress.getStep() == 0;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        switch (step) {
            case 1: {
                if (!this.isCurrentScreen(ArenaBattleSetupScreen.class)) break;
                this.addHint(hints, "INTRO");
                break;
            }
            case 2: {
                // The step-2 hint is suppressed once a hero is selected, since the checkbox
                // highlight then takes over.
                if (!this.isCurrentScreen(ArenaBattleSetupScreen.class) || this.hasActiveSelection()) break;
                this.addHint(hints, "TAP_INFO_NO_TOOLTIP");
                break;
            }
            case 3: {
                if (!this.isCurrentScreen(ArenaBattleSetupScreen.class)) break;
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
        // Without an active selection, steps 2 and 3 highlight the hero at index 0, the same
        // target as step 1, so the user selects a hero before the checkbox or info button is
        // pointed out.
        if (this.isCurrentScreen(ArenaBattleSetupScreen.class)) {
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
                    buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_ROLE_CHECKBOX));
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
