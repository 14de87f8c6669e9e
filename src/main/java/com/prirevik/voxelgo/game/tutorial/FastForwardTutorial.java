/*
 * Two-step tutorial for the auto and fast-forward combat controls. When a battle screen that is
 * neither an arena battle nor the dungeon map is shown and fast forward is unlocked, it moves to
 * step 1 and sets a one-second timer on that screen. At step 1 a GENERIC_TIMER_EVENT sends a
 * NullValueState on the EventBus, and pressing the highlighted AUTO_FF_CONTROLS target sets step 2
 * and sends a NullTargetState.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.NullTargetState;
import com.prirevik.voxelgo.game.effects.NullValueState;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.ArenaBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class FastForwardTutorial extends TutorialStep {

  @Override
  public final int getStepCount() {
    return 2;
  }

  @Override
  public final TutorialType getType() {
    return TutorialType.NEW_FEATURE_COMBAT_CONTROLS;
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
    String target;
    int stepIndex = progress.getStep();
    switch (eventType) {

      case BUTTON_PRESSED:
        target = (String)data.get(TutorialEventKey.TYPE);
        // The null check runs before equals, and only step 1 reacts to the controls button.
        if (target != null && stepIndex == 1 && target.equals(TutorialTarget.AUTO_FF_CONTROLS.name())) {
          setProgressIfChanged(player, progress, 2);
          EventBus.send(new NullTargetState());
        }
        return;

      case VIEW_SCREEN:
        screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);

        // Arena battles and the dungeon map are excluded, so the tutorial starts only in other
        // battles.
        if (stepIndex == 0 && isCurrentScreen(BattleAttackScreen.class) && !isCurrentScreen(ArenaBattleScreen.class) && !isCurrentScreen(DungeonMapScreen.class) &&
          UnlockableStats.isUnlocked(UnlockFeature.FAST_FORWARD, player)) {

          BattleAttackScreen attackScreen = (BattleAttackScreen)screen;
          // The screen's own fast-forward check must pass too; otherwise the step stays 0 and the
          // next screen view tries again.
          if (attackScreen.isFastForwardUnlocked()) {
            setProgressIfChanged(player, progress, 1);
            attackScreen.setTimer(1.0F);
          }
        }
        return;

      case GENERIC_TIMER_EVENT:
        if (stepIndex == 1) {
          // Each timer event at step 1 sends a new NullValueState without changing progress.
          EventBus.send(new NullValueState());
        }
        return;
    }

  }

  @Override
  public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
    // The intro hint appears only while a battle screen is current.
    if (progress.getStep() == 1 && isCurrentScreen(BattleAttackScreen.class))
      addHint(hints, "INTRO");
  }

  @Override
  public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
    if (!isCurrentScreen(BattleAttackScreen.class))
      return;
    if (progress.getStep() == 1) {
      buttons.add(new TutorialTrigger(TutorialTarget.AUTO_FF_CONTROLS));
    }
  }
}
