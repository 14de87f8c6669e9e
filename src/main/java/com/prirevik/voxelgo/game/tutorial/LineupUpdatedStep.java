/*
 * Tutorial step for a hero lineup that is nearly or fully filled. Opening a HeroChooser at step 0
 * or 2 counts the lineup heroes that are not UnitType.DEFAULT. Five heroes jumps to step 3, and
 * four heroes at step 0 moves to step 1; a tap-to-continue then moves 1 to 2 or 3 to 4. While the
 * step is 1 or 3 on the chooser, a centered INTRO hint is forced.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

final class LineupUpdatedStep extends TutorialStep {
    LineupUpdatedStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.UPDATED_HERO_LINEUP;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
        int step = progress.getStep();
        BaseScreen screen;
        switch(eventType) {
            case VIEW_SCREEN:
                screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);
                // Example: step 0 with four filled slots goes to 1, and the tap then gives step 2.
                // Reopening at step 2 with five heroes goes to 3. Step 0 with five heroes also
                // goes straight to 3, skipping steps 1 and 2.
                if ((step == 0 || step == 2) && screen instanceof HeroChooser) {
                    List<UnitType> heroes = player.getLineup(((HeroChooser)screen).getChooserType()).heroes;
                    int heroCount = 0;

                    for (UnitType hero : heroes) {
                        if (hero != UnitType.DEFAULT) {
                            heroCount++;
                        }
                    }

                    if (heroCount == 5) {
                        this.setProgressIfChanged(player, progress, 3);
                    }

                    if (heroCount == 4 && step == 0) {
                        this.setProgressIfChanged(player, progress, 1);
                    }
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
                if (step == 1) {
                    this.setProgressIfChanged(player, progress, 2);
                } else if (step == 3) {
                    this.setProgressIfChanged(player, progress, 4);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int actionType) {
        int step = progress.getStep();
        // actionType must be at least 1 and within the table, because it is shifted down by one
        // before the lookup. Only actionType 51 reaches index 50, and it satisfies the step only
        // at step 1 or 3.
        switch(LineupSwitchMaps.lineupIndexMap[actionType - 1]) {
            case 1:
                return step == 1 || step == 3;
            default:
                return false;
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        if ((step == 1 || step == 3) && this.isCurrentScreen(HeroChooser.class)) {
            this.addHintForced(hints, "INTRO", HintAlignment.CENTER);
        }

    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
    }

    @Override
    public final int getStepCount() {
        return 4;
    }

    @Override
    public final void reset() {
    }
}
