/*
 * Guides the player through using an active skill twice in campaign battles, tracked as steps 0 to
 * 4. handleEvent advances progress: viewing a CampaignBattleScreen moves step 0 to 1 and step 2 to
 * 3, and an ACTIVE_SKILL_USED event while that screen is on top moves 1 to 2 and 3 to 4. During
 * steps 1 and 3, addHints and addButtons read the top screen through getSkillHeroIndex. They point
 * at a hero button only when that index is non-negative and no modal blocks the view.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignBattleScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;
import app.SupportUtils;

public final class ActiveSkillStep extends TutorialStep {
    public ActiveSkillStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.ACTIVE_SKILL_USE;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
        int step = progress.getStep();
        BaseScreen screen;
        switch(eventType) {
            case VIEW_SCREEN:
                screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);
                if (step == 0 && screen instanceof CampaignBattleScreen) {
                    this.setProgressIfChanged(player, progress, 1);
                }

                if (step == 2 && screen instanceof CampaignBattleScreen) {
                    this.setProgressIfChanged(player, progress, 3);
                }
                break;
            case ACTIVE_SKILL_READY:
                // ACTIVE_SKILL_READY never changes progress. In step 1 or 3, with the campaign
                // battle screen on top at team index 2, it calls
                // TutorialManager.scheduleUpdate(1.0F) and returns; in every other case it does
                // nothing.
                if (step == 1 || step == 3) {
                    screen = SupportUtils.game.getScreenManager().getTopScreen();
                    if (screen instanceof CampaignBattleScreen) {
                        CampaignBattleScreen battleScreen = (CampaignBattleScreen)screen;
                        if (battleScreen.getCurrentTeamIndex() == 2) {
                            TutorialManager.scheduleUpdate(1.0F);
                            return;
                        }
                    }
                }
                break;
            case ACTIVE_SKILL_USED:
                // A skill use counts only while the campaign battle screen is on top; a use
                // anywhere else leaves the step unchanged.
                if (SupportUtils.game.getScreenManager().getTopScreen() instanceof CampaignBattleScreen) {
                    if (step == 1) {
                        this.setProgressIfChanged(player, progress, 2);
                    }

                    if (step == 3) {
                        this.setProgressIfChanged(player, progress, 4);
                    }
                }
                break;
            default:
                break;
        }

    }

    private boolean hasSkillHero() {
        return getSkillHeroIndex() >= 0;
    }

    /**
     * Returns -1 when there is no top screen or the top screen is not a BattleAttackScreen.
     * Otherwise it returns that screen's getSelectionCost value, and a negative value there also
     * hides the hints and buttons.
     */
    private static int getSkillHeroIndex() {
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (screen == null) {
            return -1;
        } else if (!(screen instanceof BattleAttackScreen)) {
            return -1;
        } else {
            BattleAttackScreen attackScreen = (BattleAttackScreen)screen;
            return attackScreen.getSelectionCost();
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int actionType) {
        // Progress here moves only through handleEvent, so no action type ever satisfies this
        // step.
        return false;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        int step = progress.getStep();
        if (step == 1) {
            if (this.hasSkillHero() && !this.isBlockedByModal()) {
                this.addHint(hints, "REMINDER_1");
            }
        } else if (step == 3 && this.hasSkillHero() && !this.isBlockedByModal()) {
            this.addHint(hints, "REMINDER_2");
        }

    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        int step = progress.getStep();
        // The trigger index is read again from the top screen, repeating the lookup hasSkillHero
        // just made.
        if ((step == 1 || step == 3) && this.hasSkillHero() && !this.isBlockedByModal()) {
            commands.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(getSkillHeroIndex()));
        }

    }

    @Override
    public final int getStepCount() {
        // Four matches the highest progress value handleEvent sets, which is reached after the
        // second skill use.
        return 4;
    }

    @Override
    public final void reset() {
    }
}
