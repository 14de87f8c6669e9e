package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonInfoDialog;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

import java.util.List;
import java.util.Map;

/**
 * Explains how to skip floors
 */
public final class DungeonSkipFloorsStep extends TutorialStep {

    @Override
    public final TutorialType getType() {
        return TutorialType.DUNGEON_SKIP_FLOORS;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        int step = progress.getStep();
        // Actions start at 1, so action 1 maps to ActionType index 0; 0 or any value past the enum
        // size throws.
        switch (ActionType.values()[action - 1]) {
            case ActionType.DUNGEON_SKIP_FLOORS_ENTER:
                return step == 1;
            default:
        }
        return false;

    }

    @Override
    public final int getStepCount() {
        return 3;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
        Map<TutorialEventKey, Object> data) {

        int curStep = progress.getStep();
        switch (eventType) {
            case MODAL_WINDOW_HIDDEN:
            // Step 2 finishes when the skip panel closes or the player taps to continue.
            case GENERIC_TAP_TO_CONTINUE:
                if (curStep == 2) {
                    setProgressIfChanged(player, progress, 3);
                }
                break;
            case MODAL_WINDOW_SHOWN:
                if (curStep == 1 && isTopWindowOfType(DungeonInfoDialog.class)) {
                    setProgressIfChanged(player, progress, 2);
                }
                break;
            case VIEW_SCREEN:
                // Starting needs the map screen, an active endless dungeon tutorial and the skip
                // flag on the account.
                if (curStep == 0 && isCurrentScreen(DungeonMapScreen.class) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)
                    && player.hasAccountFlag(AccountFlag.DUNGEON_CAN_SKIP)) {
                    setProgressIfChanged(player, progress, 1);
                }
                break;
            default:
        }
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> result) {
        switch (progress.getStep()) {
            case 1:
                if (isCurrentScreen(DungeonMapScreen.class) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
                    addHint(result, "ENTER_DUNGEON");
                }
                break;
            case 2:
                if (isTopWindowOfType(DungeonInfoDialog.class) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
                    // WITH_CALLBACK attaches the skip action to this hint.
                    addHintForced(result, "SKIP_FLOOR_PROMPT", HintAlignment.WITH_CALLBACK);
                }
            // Case 2 runs into default with no break, which does nothing.
            default:
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        switch (progress.getStep()) {
            case 1:
                if (isCurrentScreen(DungeonMapScreen.class) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
                    DungeonMapScreen dungeonMapScreen = (DungeonMapScreen) SupportUtils.game.getScreenManager().getTopScreen();
                    commands.add(new TutorialTargetMessage(dungeonMapScreen.findRoomActor(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE)));
                }
                break;
            default:
        }
    }

    @Override
    public final void reset() {
    }

}
