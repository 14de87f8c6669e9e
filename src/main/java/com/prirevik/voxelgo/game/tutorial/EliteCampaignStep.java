/*
 * Runs a two-step tutorial that points the player at the elite campaign button. Viewing the
 * campaign screen, once elite campaign is unlocked and a next basic-campaign level exists, moves
 * step 0 to 1. Pressing that button then moves to step 2, which equals getStepCount and ends the
 * tutorial. At step 1 on the campaign screen, addHints shows the INTRO text and addButtons
 * highlights the button.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

/**
 * New elite campaign tutorial
 */
final class EliteCampaignStep extends TutorialStep {

    @Override
    public final TutorialType getType() {
        return TutorialType.NEW_FEATURE_ELITE_CAMPAIGN;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {

        return false;
    }

    @Override
    public final int getStepCount() {
        return 2;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
        Map<TutorialEventKey, Object> data) {

        int curStep = progress.getStep();
        switch (eventType) {

            case VIEW_SCREEN:
                BaseScreen viewed = (BaseScreen) data.get(TutorialEventKey.SCREEN);
                RewardEntry nextCampaignLevel = CampaignManager.findNextLevel(player, BattleMode.CAMPAIGN_BASIC);
                if (curStep == 0) {
                    if (viewed instanceof CampaignScreen) {
                        // The next level counts as present when either field is nonzero. Amount 0
                        // with level 0 blocks the advance, while amount 0 with level 3 allows it.
                        // The unlock is tested first, so the entry is read only once the feature
                        // is unlocked.
                        if (UnlockableStats.isUnlocked(UnlockFeature.CAMPAIGN_ELITE, player)
                            && (nextCampaignLevel.amount != 0 || nextCampaignLevel.level != 0)) {
                            setProgressIfChanged(player, progress, 1);
                        }
                    }
                }
                break;
            case BUTTON_PRESSED:
                String type = (String) data.get(TutorialEventKey.TYPE);
                // Presses that carry no TYPE value are ignored.
                if (type == null) {
                    return;
                }

                if (curStep == 1) {
                    // This compares against the name of the same trigger that addButtons
                    // highlights, so only that button completes the tutorial.
                    if (type.equals(TutorialTarget.CAMPAIGN_ELITE_BUTTON.name())) {
                        setProgressIfChanged(player, progress, 2);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> result) {
        if (progress.getStep() == 1 && isCurrentScreen(CampaignScreen.class)) {
            addHint(result, "INTRO");
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        if (isCurrentScreen(CampaignScreen.class)) {
            if (progress.getStep() == 1) {
                commands.add(new TutorialTrigger(TutorialTarget.CAMPAIGN_ELITE_BUTTON));
            }
        }
    }

    @Override
    public final void reset() {
    }

}
