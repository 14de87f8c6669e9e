/*
 * Drives the hero-evolution tutorial as a step counter from 0 to 7 that handleEvent moves forward
 * or back in response to screen views, tab changes, button presses and taps. The class holds no
 * fields: each check reads the live top screen and the user's units through SupportUtils.game, so
 * reset has nothing to clear. isEvolvable and hasEvolvableHero gate every forward move into steps
 * 2 to 5. addHints and addButtons read the same step to choose the message shown and the widget
 * highlighted.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class EvolveHeroStep
extends TutorialStep {
    EvolveHeroStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.EVOLVING_HERO;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> data) {
        // curStep is read once, so every check below tests the step as it was when the event
        // arrived, and several may fire in one event. For example, step 3 on the detail screen
        // with an evolvable hero first requests 2 (not on the management screen) and then 4
        // (detail screen, evolvable hero).
        int curStep = progress.getStep();
        block0 : switch (event) {
            case TAB_CHANGE: {
                // Tab changes only matter on the hero detail screen, for an evolvable hero, at
                // step 4 or 5. The stats tab gives step 5 (tap evolve), and any other tab drops
                // back to step 4 (choose the tab).
                if (!this.isCurrentScreen(HeroDetailScreen.class)) break;
                HeroDetailScreen hds = (HeroDetailScreen)SupportUtils.game.getScreenManager().getTopScreen();
                boolean evolvable2 = this.isEvolvable();
                if (!evolvable2 || curStep != 4 && curStep != 5) break;
                if (hds.getSelectedTab() == HeroDetailMode.STATS) {
                    this.setProgressIfChanged(player, progress, 5);
                    break;
                }
                this.setProgressIfChanged(player, progress, 4);
                break;
            }
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen)data.get((Object)TutorialEventKey.SCREEN);
                // No path in this class sets step 1: entering the main menu with any evolvable
                // hero jumps from 0 straight to 2.
                if (curStep == 0 && screen instanceof MainMenuScreen && EvolveHeroStep.hasEvolvableHero()) {
                    this.setProgressIfChanged(player, progress, 2);
                }
                // Leaving the detail screen from step 4 or 5 rolls back to 3 if the user landed on
                // hero management, otherwise to 2 so the main menu hero button is pointed at
                // again.
                if (curStep == 4 || curStep == 5) {
                    if (this.isCurrentScreen(HeroManagementScreen.class)) {
                        this.setProgressIfChanged(player, progress, 3);
                    } else if (!this.isCurrentScreen(HeroDetailScreen.class)) {
                        this.setProgressIfChanged(player, progress, 2);
                    }
                }
                if (curStep == 3 && !this.isCurrentScreen(HeroManagementScreen.class)) {
                    this.setProgressIfChanged(player, progress, 2);
                }
                if (curStep == 2 && screen instanceof HeroManagementScreen && EvolveHeroStep.hasEvolvableHero()) {
                    this.setProgressIfChanged(player, progress, 3);
                }
                // Any screen view after the evolve press finishes the tutorial, the same as a tap.
                if (curStep == 6) {
                    this.setProgressIfChanged(player, progress, 7);
                }
                // The tab is read from the screen passed with the event, not from the top screen
                // used by the other checks.
                if (curStep == 5 && this.isCurrentScreen(HeroDetailScreen.class) && ((HeroDetailScreen)screen).getSelectedTab() != HeroDetailMode.STATS) {
                    this.setProgressIfChanged(player, progress, 4);
                }
                // Opening the detail page of an evolvable hero from step 3 moves on to choosing
                // the stats tab. A hero that cannot evolve leaves only the earlier request for
                // step 2.
                if (curStep != 3 || !this.isCurrentScreen(HeroDetailScreen.class) || !this.isEvolvable()) break;
                this.setProgressIfChanged(player, progress, 4);
                break;
            }
            case BUTTON_PRESSED: {
                String buttonName = (String)data.get((Object)TutorialEventKey.TYPE);
                // The button is matched by the enum constant's name, and only counts once the
                // stats tab has been reached at step 5.
                if (curStep != 5 || !TutorialTarget.EVOLVE_HERO_BUTTON.name().equals(buttonName)) break;
                this.setProgressIfChanged(player, progress, 6);
                break;
            }
            case GENERIC_TAP_TO_CONTINUE: {
                switch (curStep) {
                    case 6: {
                        this.setProgressIfChanged(player, progress, 7);
                        break block0;
                    }
                }
                break;
            }
        }
    }

    /**
     * True only when the top screen is a hero detail screen whose hero can evolve for the current
     * user; any other screen gives false.
     */
    private boolean isEvolvable() {
        if (this.isCurrentScreen(HeroDetailScreen.class)) {
            HeroDetailScreen hds = (HeroDetailScreen)SupportUtils.game.getScreenManager().getTopScreen();
            return HeroProgression.canEvolveHero(hds.getHero().getUnitType(), SupportUtils.game.getUser());
        }
        return false;
    }

    /**
     * Scans every owned unit and reports whether at least one can evolve; an empty unit list gives
     * false. The loop has no early exit, so each call walks the whole list.
     */
    private static boolean hasEvolvableHero() {
        PlayerData playerData = SupportUtils.game.getUser();
        boolean hasEvolvable = false;
        for (UnitData heroData : playerData.getUnits()) {
            if (!HeroProgression.canEvolveHero(heroData.getUnitType(), playerData)) continue;
            hasEvolvable = true;
        }
        return hasEvolvable;
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        int curStep = progress.getStep();
        // This first check covers the stats tab on an evolvable hero at any step, including 0 and
        // 7, which the range check below excludes.
        if (action == ActionType.EVOLVE_HERO_TAB) {
            if (EvolveHeroStep.hasEvolvableHero() && this.isCurrentScreen(HeroDetailScreen.class) && ((HeroDetailScreen)SupportUtils.game.getScreenManager().getTopScreen()).getSelectedTab() == HeroDetailMode.STATS && this.isEvolvable()) {
                return true;
            }
        }
        // the stats-tab action also counts while the tutorial is under way
        if (action == ActionType.EVOLVE_HERO_TAB || action == ActionType.evolveHero) {
            // Steps 1 to 6 are the in-progress range; 0 means not started and 7 means finished.
            if (EvolveHeroStep.hasEvolvableHero() && curStep < 7 && curStep > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int curStep = progress.getStep();
        switch (curStep) {
            case 2: {
                // Each hint repeats the guards of its step, so a hint only appears on the screen
                // where the user has to act.
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(MainMenuScreen.class)) break;
                this.addHint(hints, "OPEN_MAIN_MENU");
                break;
            }
            case 3: {
                // The hero-list hint is held back while a modal covers the screen.
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(HeroManagementScreen.class) || this.isBlockedByModal()) break;
                this.addHint(hints, "OPEN_HERO_YOU_CAN_EVOLVE");
                break;
            }
            case 4: {
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(HeroDetailScreen.class) || !this.isEvolvable()) break;
                this.addHint(hints, "CHOSE_POWER_TAB");
                break;
            }
            case 5: {
                // isEvolvable already requires the detail screen, so this case needs no separate
                // screen check.
                if (!this.isEvolvable()) break;
                this.addHint(hints, "TAP_EVOLVE");
                break;
            }
            case 6: {
                // The closing message is added through addHintForced and centred, with no screen
                // or hero check.
                this.addHintForced(hints, "FINAL_MSG", HintAlignment.CENTER);
            }
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
        int curStep = progress.getStep();
        switch (curStep) {
            case 2: {
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(MainMenuScreen.class)) break;
                buttons.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HUD_HERO_BUTTON, ""));
                break;
            }
            case 3: {
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(HeroManagementScreen.class)) break;
                // The highlight targets the first evolvable hero in the order given by the
                // management screen's comparator, using that hero's unit type name as suffix. If
                // no hero qualifies, the suffix stays empty.
                TutorialTrigger resourceButton = new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_MGMT_AVAILABLE_HERO, "");
                PlayerData playerData = SupportUtils.game.getUser();
                List<UnitData> unitDataList = new ArrayList<UnitData>();
                if (this.isCurrentScreen(HeroManagementScreen.class)) {
                    HeroManagementScreen scr = (HeroManagementScreen)SupportUtils.game.getScreenManager().getTopScreen();
                    for (UnitData unitData : playerData.getUnits()) {
                        unitDataList.add(unitData);
                    }
                    // Only the new list is sorted, so the user's unit list keeps its order while
                    // the pick follows the screen's sort order.
                    Collections.sort(unitDataList, scr.getSortComparator());
                }
                String suffix = "";
                for (UnitData unit : unitDataList) {
                    if (!HeroProgression.canEvolveHero(unit.getUnitType(), playerData)) continue;
                    suffix = unit.getUnitType().name();
                    break;
                }
                resourceButton.setSuffix(suffix);
                buttons.add(resourceButton);
                break;
            }
            case 4: {
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(HeroDetailScreen.class) || !this.isEvolvable()) break;
                buttons.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_DETAIL_STATS_TAB, ""));
                break;
            }
            case 5: {
                if (!EvolveHeroStep.hasEvolvableHero() || !this.isCurrentScreen(HeroDetailScreen.class) || !this.isEvolvable()) break;
                buttons.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.EVOLVE_HERO_BUTTON, ""));
            }
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final int getStepCount() {
        // Step 7 is the last value set, reached after the evolve press and a following tap or
        // screen view.
        return 7;
    }
}
