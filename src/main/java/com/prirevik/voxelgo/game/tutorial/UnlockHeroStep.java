/*
 * Walks the player through unlocking one hero, PALADIN, and then levelling it with hero XP, over
 * steps 0 to 7. Progress enters step 1 on the main menu only once the hero is affordable. It
 * reaches 2 when the matching unlock confirm button is pressed and the hero is owned, then moves
 * by taps up to 5. A HERO_LEVEL_FROM_XP event with that hero's detail screen open gives 6, and a
 * last tap gives 7. addHints and addButtons choose what to show by step and by current screen,
 * with modal checks deciding visibility.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.go_ui.dialogs.UnlockHeroDialog;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;
import app.SupportUtils;

final class UnlockHeroStep extends TutorialStep {
    /**
     * Every ownership check, button suffix and detail-screen test in this step uses this one hero
     * type.
     */
    private static UnitType heroType = UnitType.PALADIN;

    UnlockHeroStep() {
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.UNLOCK_HERO;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
        int step = progress.getStep();
        switch(eventType) {
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);
                if (step == 0 && screen instanceof MainMenuScreen && canUnlockHero(player)) {
                    this.setProgressIfChanged(player, progress, 1);
                }
                break;
            }
            case BUTTON_PRESSED: {
                String buttonType = (String)data.get(TutorialEventKey.TYPE);
                // The expected button type is the enum constant name joined to the hero name,
                // which for PALADIN is "UNLOCK_HERO_CONFIRM_BUTTON_PALADIN". The same hero name is
                // the suffix of the confirm trigger in addButtons. A press that leaves the hero
                // unowned does not advance the step.
                if (step == 1 && player.getHero(heroType) != null && (TutorialTarget.UNLOCK_HERO_CONFIRM_BUTTON.name() + "_" + heroType.name()).equals(buttonType)) {
                    this.setProgressIfChanged(player, progress, 2);
                    return;
                }
                break;
            }
            case HERO_LEVEL_FROM_XP:
                if (step == 5 && this.isHeroDetailOpen()) {
                    this.setProgressIfChanged(player, progress, 6);
                    return;
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
                // Taps advance steps 2, 3, 4 and 6 by one. Step 5 advances only through the XP
                // level event, and steps 0, 1 and 7 ignore taps.
                switch(step) {
                    case 2:
                        this.setProgressIfChanged(player, progress, 3);
                        break;
                    case 3:
                        this.setProgressIfChanged(player, progress, 4);
                        break;
                    case 4:
                        this.setProgressIfChanged(player, progress, 5);
                        break;
                    case 6:
                        this.setProgressIfChanged(player, progress, 7);
                        break;
                    default:
                        break;
                }
                break;
            case HERO_DETAIL_HERO_CHANGE:
                // The step 5 hints and buttons depend on which hero the detail screen shows, so a
                // hero change marks the tutorial dirty without touching progress.
                TutorialManager.markDirty();
                break;
            default:
                break;
        }

    }

    private boolean isHeroDetailOpen() {
        // True only when the current screen is a HeroDetailScreen showing the PALADIN; the cast is
        // reached only after the type check succeeds.
        return this.isCurrentScreen(HeroDetailScreen.class) && ((HeroDetailScreen)this.getCurrentScreen()).getHero().getUnitType() == heroType;
    }

    private static boolean hasHeroXp(Player player) {
        return player.getResource(ResourceType.HERO_XP) > 0L;
    }

    /**
     * An owned hero returns false at once. Otherwise, gold must reach the unlock cost for the
     * hero's star cap, and the user's count of the hero's stone kind must reach its stone total;
     * both comparisons are inclusive.
     */
    private static boolean canUnlockHero(Player player) {
        if (player.getHero(heroType) != null) {
            return false;
        } else {
            LootItemKind stoneKind = UnitStats.getStoneCost(heroType);
            if (player.getResource(ResourceType.GOLD) < UnitStats.getUnlockCost(UnitStats.getStarCap(heroType))) {
                return false;
            } else {
                return SupportUtils.game.getUser().getItemCount(stoneKind) >= UnitStats.getHeroStoneTotal(heroType);
            }
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int actionType) {
        // this step reacts to no action type
        int[] stepIndexMap = UnlockHeroSwitchMaps.stepIndexMap;
        return false;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        switch(progress.getStep()) {
            case 1:
                if (canUnlockHero(player)) {
                    if (this.isCurrentScreen(MainMenuScreen.class)) {
                        this.addHintIfUnblocked(hints, "UNLOCK_HERO_MAP", HintAlignment.NEAR_TARGET);
                    } else if (this.isCurrentScreen(HeroManagementScreen.class) && (this.isTopWindowOfType(UnlockHeroDialog.class) || !this.isBlockedByModal())) {
                        this.addHintForced(hints, "UNLOCK_HERO_HERO_MGMT", HintAlignment.NEAR_TARGET);
                    }
                }
                break;
            case 2:
                if (this.isCurrentScreen(HeroManagementScreen.class)) {
                    this.addHintIfUnblocked(hints, "UNLOCKED_DIALOG_A", HintAlignment.CENTER);
                }
                break;
            case 3:
                if (this.isCurrentScreen(HeroManagementScreen.class)) {
                    this.addHintIfUnblocked(hints, "UNLOCKED_DIALOG_B", HintAlignment.CENTER);
                }
                break;
            case 4:
                // Steps 4 and 5 show XP hints only while the player holds more than zero HERO_XP.
                if (hasHeroXp(player)) {
                    this.addHintIfUnblocked(hints, "XP_ITEM_INTRO", HintAlignment.CENTER);
                }
                break;
            case 5:
                if (hasHeroXp(player)) {
                    if (this.isCurrentScreen(MainMenuScreen.class)) {
                        this.addHintIfUnblocked(hints, "XP_ITEM_MAP", HintAlignment.NEAR_TARGET);
                    } else if (this.isCurrentScreen(HeroManagementScreen.class)) {
                        this.addHintIfUnblocked(hints, "XP_ITEM_HERO_MGMT", HintAlignment.NEAR_TARGET);
                    } else if (this.isHeroDetailOpen()) {
                        this.addHintIfUnblocked(hints, "XP_ITEM_HERO_DETAILS", HintAlignment.NEAR_TARGET);
                    }
                }
                break;
            case 6:
                this.addHintIfUnblocked(hints, "XP_ITEM_DONE_DIALOG_A", HintAlignment.CENTER);
        }

    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        switch(progress.getStep()) {
            case 1:
                if (canUnlockHero(player)) {
                    if (!this.isBlockedByModal()) {
                        commands.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
                    }

                    if (!this.isBlockedByModal()) {
                        commands.add(new TutorialTrigger(TutorialTarget.HERO_MGMT_LOCKED_HERO).setSuffix(heroType.name()));
                    }

                    // Unlike the two triggers above, the confirm trigger is added without the
                    // modal check, so it is present even while a modal blocks the screen.
                    commands.add(new TutorialTrigger(TutorialTarget.UNLOCK_HERO_CONFIRM_BUTTON).setSuffix(heroType.name()).setPriority(ButtonStyle.CONFIRM));
                }
                break;
            case 2:
            case 3:
                // Steps 2 and 3 add the back trigger only on the hero reveal screen. They then
                // fall through into the break shared with step 4 and the default case.
                if (this.isCurrentScreen(HeroRevealScreen.class)) {
                    commands.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
                }
            case 4:
            default:
                break;
            case 5:
                if (hasHeroXp(player)) {
                    if (!this.isBlockedByModal()) {
                        commands.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
                    }

                    if (!this.isBlockedByModal()) {
                        commands.add(new TutorialTrigger(TutorialTarget.HERO_MGMT_AVAILABLE_HERO).setSuffix(heroType.name()));
                    }

                    if (this.isHeroDetailOpen()) {
                        // The stats tab trigger appears only when another tab is selected, and the
                        // level-up trigger follows it; both require that no modal blocks the
                        // screen.
                        if (((HeroDetailScreen)this.getCurrentScreen()).getSelectedTab() != HeroDetailMode.STATS && !this.isBlockedByModal()) {
                            commands.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_STATS_TAB));
                        }

                        if (!this.isBlockedByModal()) {
                            commands.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_LEVEL_UP_BUTTON).deactivate(false));
                        }
                    }
                }
        }

    }

    @Override
    public final int getStepCount() {
        // Seven is the last progress value, set by the tap at step 6.
        return 7;
    }

    @Override
    public final void reset() {
    }
}
