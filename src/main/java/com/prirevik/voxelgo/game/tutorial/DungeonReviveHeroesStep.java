/*
 * Drives a five-step tutorial that takes the player from an endless-dungeon tile holding an exit
 * portal, entrance portal or shrine, through a dungeon dialog and the lineup switch, to reviving
 * heroes. handleEvent moves the stored step forward through setProgressIfChanged, which sends the
 * new step to the server and posts a context event. addHints and addButtons read that same step,
 * plus the top screen or window, to pick the hint text and the UI target to highlight.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonLobbyPanel;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonInfoDialog;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonChoiceDialog;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonReviveScreen;
import com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Covers reviving heroes in the dungeon
 */
public final class DungeonReviveHeroesStep extends TutorialStep {

    /**
     * These are the network-message enum values, not the imported game-object DungeonObjectType
     * used to find room actors. An entity of any of these three kinds on the hero's tile can open
     * step 1.
     */
    private static final Set<com.prirevik.voxelgo.network.messages.DungeonObjectType> PORTAL_TYPES = EnumSet.of(com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL, com.prirevik.voxelgo.network.messages.DungeonObjectType.ENTRANCE_PORTAL,
        com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE);

    @Override
    public final TutorialType getType() {
        return TutorialType.DUNGEON_REVIVE_HEROES;
    }

    @Override
    public final int getPriority() {
        // Also used with the type and hint ID to look up hint layout and text in createHint.
        return 1;
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int action) {
        // No action completes a step automatically, so in this class progress moves only through
        // handleEvent.
        return false;
    }

    @Override
    public final int getStepCount() {
        // Step 5 is the last value handleEvent sets. Because getState treats a step at or above
        // this count as finished, reaching 5 ends the tutorial.
        return 5;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
        Map<TutorialEventKey, Object> data) {
        // This is read once, before any change. A move from 2 to 3 in this call therefore cannot
        // also satisfy the step 4 check below.
        int curStep = progress.getStep();
        switch (eventType) {
            case LEAVE_SCREEN:
            case BUTTON_PRESSED:
            case VIEW_SCREEN:
                // Step 2 advances once the revive screen is on top. The break skips the step 0
                // test.
                if (curStep == 2 && isCurrentScreen(DungeonReviveScreen.class)) {
                    setProgressIfChanged(player, progress, 3);
                    break;
                }
                // If the endless dungeon is active and a portal or shrine is nearby, move to step 1
                if (curStep == 0 && hasEndlessDungeon(player) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)
                    && hasPortalOfType(PORTAL_TYPES)) {
                    setProgressIfChanged(player, progress, 1);
                }
                break;
            case MODAL_WINDOW_HIDDEN:
                break;
            case MODAL_WINDOW_SHOWN:
                if (curStep == 0 && hasEndlessDungeon(player) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)
                    && hasPortalOfType(PORTAL_TYPES)) {
                    setProgressIfChanged(player, progress, 1);
                } else if (curStep == 1
                    && (isTopWindowOfType(DungeonLobbyPanel.class) || isTopWindowOfType(DungeonInfoDialog.class) || isTopWindowOfType(DungeonEntryDialog.class))) {
                    // At step 1, any of the three dungeon dialogs on top moves to step 2, where
                    // addButtons targets the lineup switch.
                    setProgressIfChanged(player, progress, 2);
                } else if (curStep == 3 && isCurrentScreen(DungeonReviveScreen.class)) {
                    // At step 3, a modal shown over the revive screen moves to step 4, where
                    // addButtons targets the choice dialog's first button.
                    setProgressIfChanged(player, progress, 4);
                }
                return;
            case DUNGEON_WALKING_FINISHED:
                if (curStep == 0 && hasEndlessDungeon(player) && TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)
                    && hasPortalOfType(PORTAL_TYPES)) {
                    setProgressIfChanged(player, progress, 1);
                }
                return;
            default:
                return;
        }
        // This is reached only from the cases that break instead of returning: screen leave,
        // button press, screen view and modal hidden. At step 4, any of these sets step 5.
        if (curStep == 4) {
            setProgressIfChanged(player, progress, 5);
        }
    }

    /**
     * Returns true if the player has heroes in the endless dungeon lineup.
     */
    private static boolean hasEndlessDungeon(Player player) {
        // An empty DUNGEON_ENDLESS hero group keeps step 0 from advancing.
        return HeroProgression.getHeroesInGroup(player, BattleMode.DUNGEON_ENDLESS).size() > 0;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> result) {
        switch (progress.getStep()) {
            case 1:
                // A lone ErrorPopupWindow does not count as blocking here.
                if (TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS) && hasPortalOfType(PORTAL_TYPES)
                    && isCurrentScreen(DungeonMapScreen.class) && !isBlockedByModal()) {
                    addHint(result, "CLICK_SET_PIECE");
                }
                break;
            case 3:
                if (isCurrentScreen(DungeonReviveScreen.class)) {
                    addHint(result, "REVIVE_INFO");
                }
                break;
            case 4:
                if (isCurrentScreen(DungeonReviveScreen.class)) {
                    addHint(result, "CLICK_REVIVE");
                }
            default:
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
        switch (progress.getStep()) {
            case 1:
                if (isCurrentScreen(DungeonMapScreen.class)) {
                    // When several kinds share the tile, the entrance portal wins, then the exit
                    // portal, then the shrine. Only one target is added.
                    if (hasPortalOfType(EnumSet.of(com.prirevik.voxelgo.network.messages.DungeonObjectType.ENTRANCE_PORTAL))) {
                        // The cast holds because isCurrentScreen just checked this same top
                        // screen.
                        DungeonMapScreen dungeonMapScreen = (DungeonMapScreen) SupportUtils.game.getScreenManager().getTopScreen();
                        commands
                            .add(new TutorialTargetMessage(dungeonMapScreen.findRoomActor(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE)));
                    } else if (hasPortalOfType(EnumSet.of(com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL))) {
                        DungeonMapScreen dungeonMapScreen = (DungeonMapScreen) SupportUtils.game.getScreenManager().getTopScreen();
                        commands.add(new TutorialTargetMessage(dungeonMapScreen.findRoomActor(DungeonObjectType.DUNGEON_PORTAL_EXIT)));
                    } else if (hasPortalOfType(EnumSet.of(com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE))) {
                        DungeonMapScreen dungeonMapScreen = (DungeonMapScreen) SupportUtils.game.getScreenManager().getTopScreen();
                        commands.add(new TutorialTargetMessage(dungeonMapScreen.findRoomActor(DungeonObjectType.DUNGEON_SHRINE)));
                    }
                }
                break;
            case 2:
                if (isCurrentScreen(DungeonMapScreen.class)) {
                    if (isTopWindowOfType(DungeonLobbyPanel.class) || isTopWindowOfType(DungeonInfoDialog.class)
                        || isTopWindowOfType(DungeonEntryDialog.class)) {
                        commands.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.SWITCH_LINEUP_BUTTON, ""));
                    }
                }
                break;
            case 3:
                if (isCurrentScreen(DungeonReviveScreen.class) && !isBlockedByModal()) {
                    // Clearing drops commands already in the list, so the revive button becomes
                    // the only active target.
                    commands.clear();
                    commands.add(new TutorialTrigger(TutorialTarget.REVIVE_BUTTON));
                }
                break;
            case 4:
                if (isTopWindowOfType(DungeonChoiceDialog.class)) {
                    commands.add(new TutorialTrigger(TutorialTarget.DECISION_PROMPT_BUTTON_1));
                }
                break;
            default:
        }
    }

    /**
     * @return true if a dungeon set piece of one of the given types is found around the hero's position.
     */
    private boolean hasPortalOfType(Collection<com.prirevik.voxelgo.network.messages.DungeonObjectType> tileTypes) {
        // Without a generated endless dungeon there is no hero position, so the method returns
        // false.
        if (SupportUtils.game.getDungeon(BattleMode.DUNGEON_ENDLESS) == null) {
            return false; // Endless dungeon has not been generated yet
        }
        int heroX = SupportUtils.game.getDungeon(BattleMode.DUNGEON_ENDLESS).getPlayerX();
        int heroY = SupportUtils.game.getDungeon(BattleMode.DUNGEON_ENDLESS).getPlayerY();

        // Only entities at exactly the hero's coordinates are tested. An empty tileTypes never
        // matches.
        return SupportUtils.game.getDungeon(BattleMode.DUNGEON_ENDLESS)
            .filterEntitiesAt(heroX, heroY, new PortalTypePredicate(this, tileTypes)).size() > 0;
    }

    @Override
    public final void reset() {
    }

}
