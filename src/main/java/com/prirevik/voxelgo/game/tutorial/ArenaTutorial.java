/*
 * Drives the six-step battle-arena tutorial by moving the stored step forward on UI events, and
 * supplies hints and tap targets for the current step. handleEvent reads progress.getStep() and
 * calls setProgressIfChanged when the right screen appears, the hero lineup changes, an outcome
 * dialog closes or the player taps to continue. addHints and addButtons read the same step to
 * decide what to highlight. getOpenSlotIndex inspects the top screen's hero chooser, so step 3
 * (pick a hero) is skipped when the lineup is already full and the flow goes straight to step 4
 * (fight).
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.go_ui.screens.ArenaBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.ArenaBattleSetupScreen;
import com.prirevik.voxelgo.go_ui.screens.ArenaHomeScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class ArenaTutorial extends TutorialStep {

  @Override
  public final int getStepCount() {
    return 6;
  }

  @Override
  public final TutorialType getType() {
    return TutorialType.BATTLE_ARENA;
  }

  @Override
  public final void reset() {}

  @Override
  public final boolean isStepSatisfied(Player player, TutorialProgress progress, int stepIndex) {
    return false;
  }

  @Override
  public final int getPriority() {
    return 1;
  }

  @Override
  public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
    BaseScreen screen;
    BaseModalWindow window;
    // The step is read once before the switch, and every if below tests a different value, so a
    // single event advances at most one step even though the ifs are not chained with else.
    int stepIndex = progress.getStep();
    switch (eventType) {
      case VIEW_SCREEN:
        screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);

        // Step 0 moves to 1 only once the arena feature is unlocked for this player and the main
        // menu is shown.
        if (stepIndex == 0 && screen instanceof MainMenuScreen && UnlockableStats.isUnlocked(UnlockFeature.BATTLE_ARENA, player))
        { setProgressIfChanged(player, progress, 1); }

        if (stepIndex == 1 && isArenaScreen(screen)) {
          setProgressIfChanged(player, progress, 2);
        }

        // Example: a chooser with an empty slot at index 2 gives 2, so step 3; a full lineup gives
        // -1, and a top screen that is not a HeroChooser gives -2, both going to step 4.
        if (stepIndex == 2 && screen instanceof ArenaBattleSetupScreen)
        { if (getOpenSlotIndex() >= 0) {
            setProgressIfChanged(player, progress, 3);
          } else {
            setProgressIfChanged(player, progress, 4);
          }  }

        // Both the pick-hero step and the fight step go to 5 when the battle screen appears,
        // however the lineup was filled.
        if ((stepIndex == 4 || stepIndex == 3) && screen instanceof ArenaBattleScreen) {
          setProgressIfChanged(player, progress, 5);
        }

        // At step 5 any screen view completes the tutorial; 6 equals getStepCount.
        if (stepIndex == 5) {
          setProgressIfChanged(player, progress, 6);
        }
        return;

      case HERO_LINEUP_CHANGE:
        // Lineup events carry no screen in data, so the top screen is read from the screen
        // manager.
        screen = SupportUtils.game.getScreenManager().getTopScreen();
        // Step 3 ends only when the chooser reports no empty slot, for example after the fifth
        // hero is selected and getOpenSlotIndex returns -1.
        if (stepIndex == 3 && screen instanceof ArenaBattleSetupScreen && getOpenSlotIndex() < 0) {
          setProgressIfChanged(player, progress, 4);
        }
        return;

      case MODAL_WINDOW_SHOWN:
        data.get(TutorialEventKey.WINDOW);
        return;

      case MODAL_WINDOW_HIDDEN:
        window = (BaseModalWindow)data.get(TutorialEventKey.WINDOW);

        // Step 5 ends when either the victory rewards dialog or the defeat tips dialog closes.
        if (stepIndex == 5 && window instanceof BattleRewardsDialog) {
          setProgressIfChanged(player, progress, 6);
        }
        if (stepIndex == 5 && window instanceof PostgameTipsDialog) {
          setProgressIfChanged(player, progress, 6);
        }
        return;

      case GENERIC_TAP_TO_CONTINUE:
        if (stepIndex == 5) {
          setProgressIfChanged(player, progress, 6);
        }
        return;
    }

  }

  @Override
  public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
    BaseScreen screen;
    int stepIndex = progress.getStep();
    // Step 3 has no hint; its guidance comes only from the hero-slot trigger in addButtons.
    switch (stepIndex) {

      case 1:
        if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
          addHint(hints, "TAP_FIGHT_PIT");
        }
        return;
      case 2:
        screen = SupportUtils.game.getScreenManager().getTopScreen();
        // The opponent hint waits until hasTutorialActor finds the targeted-opponent actor by its
        // enum name.
        if (isArenaScreen(screen) && !isBlockedByModal() && hasTutorialActor(TutorialTarget.ARENA_TARGETED_OPPONENT.name())) {
          addHint(hints, "TAP_OPPONENT");
        }
        return;

      case 4:
        if (isCurrentScreen(ArenaBattleSetupScreen.class) && !isBlockedByModal()) {
          addHint(hints, "TAP_FIGHT");
        }
        return;
      case 5:
        // The outcome hint key is chosen by which result dialog is on top.
        if (isTopWindowOfType(BattleRewardsDialog.class)) {
          addHintForced(hints, "OUTCOME_VICTORY", HintAlignment.DEFAULT);
        } else if (isTopWindowOfType(PostgameTipsDialog.class)) {
          addHintForced(hints, "OUTCOME_FAILURE", HintAlignment.DEFAULT);
        }
        return;
    }

  }

  @Override
  public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
    BaseScreen screen;
    int stepIndex = progress.getStep();
    // Steps 0, 5 and 6 add no trigger.
    switch (stepIndex) {

      case 1:
        if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
          buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_ARENA_BUTTON));
        }
        return;

      case 2:
        screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (isArenaScreen(screen) && !isBlockedByModal()) {
          buttons.add(new TutorialTrigger(TutorialTarget.ARENA_TARGETED_OPPONENT));
        }
        return;

      case 3:
        if (isCurrentScreen(ArenaBattleSetupScreen.class)) {
          getCurrentScreen(); if (!isBlockedByModal()) {
            TutorialTrigger trigger = new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO);
            // The trigger index is the first empty lineup slot reported by the chooser.
            trigger.setIndex(getOpenSlotIndex());
            buttons.add(trigger);
          }
        }
        return;
      case 4:
        if (isCurrentScreen(ArenaBattleSetupScreen.class) && !isBlockedByModal()) {
          buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
        }
        return;
    }

  }

  /**
   * Only an ArenaHomeScreen of the BATTLE_ARENA type counts, so other arena types never advance
   * this tutorial.
   */
  private static boolean isArenaScreen(BaseScreen screen) {
    if (screen == null) {
      return false;
    }

    return (screen instanceof ArenaHomeScreen && ((ArenaHomeScreen)screen).getArenaType() == ArenaType.BATTLE_ARENA);
  }

  // -2 when no hero chooser is showing, -1 when the lineup is already full
  private static int getOpenSlotIndex() {
    BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
    if (screen == null || !(screen instanceof HeroChooser)) {
      return -2;
    }
    HeroChooser chooser = (HeroChooser)screen;
    // Five or more selected heroes count as full; otherwise the result is whatever
    // findFirstEmptySlot returns.
    return (chooser.countSelectedHeroes() >= 5) ? -1 : chooser.findFirstEmptySlot();
  }
}
