/*
 * Runs the endless-dungeon walkthrough as a 38-step state machine whose current step lives in the
 * player's TutorialProgress for DUNGEON_ENDLESS. handleEvent first pulls the step back in line
 * with the room the dungeon map starts from, then moves it on UI events such as screen views,
 * modal windows, button presses, portal entries and taps. addHints and addButtons read the same
 * step to offer hint keys and tap targets. isEndlessTutorialTile and the DUNGEON_PROGRESS_TUTORIAL
 * account flag tie each "go to the next room" step to one target room. checkTutorialProgress
 * realigns the step from a DungeonState instead of the map screen.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.ErrorPopupWindow;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonChestDialog;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonLobbyPanel;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTrapWindow;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonChestWindow;
import com.prirevik.voxelgo.go_ui.dialogs.WellWindow;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonHeroLogScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapWindow;
import com.prirevik.voxelgo.go_ui.screens.DungeonReviveScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonSelectScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

public final class EndlessDungeonTutorial extends TutorialStep {
    /**
     * Grid coordinates of the walkthrough's rooms: (2,2), (2,4), (5,4) and the exit at (5,0).
     * handleEvent and checkTutorialProgress test the first three as literal coordinate pairs, so
     * changing a field here does not change those tests. The fields are public, static and not
     * final, so an assignment anywhere changes the target tiles for every caller.
     */
    public static GridPosition firstRoom = new GridPosition(2, 2);
    public static GridPosition secondRoom = new GridPosition(2, 4);
    public static GridPosition thirdRoom = new GridPosition(5, 4);
    /**
     * exitRoom is the target of the last leg: the map scrolls to it when step 34 moves to 35, and
     * isEndlessTutorialTile accepts it at step 35.
     */
    public static GridPosition exitRoom = new GridPosition(5, 0);

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final TutorialType getType() {
        return TutorialType.DUNGEON_ENDLESS;
    }

    @Override
    public final int getStepCount() {
        // 38 is also the last step reached: DECISION_PROMPT_BUTTON_2 at step 37 sets it,
        // checkTutorialProgress sets it through getStepCount when the dungeon is not active, and
        // isStepSatisfied uses it as the upper bound.
        return 38;
    }

    @Override
    public final void reset() {

    }

    /**
     * Gate for starting the tutorial. It is true only when the player has endless-dungeon access
     * and the endless mode counts as unlocked. handleEvent checks it only on the move from step 0
     * to 1.
     */
    private static boolean canShowTutorial(Player player) {
        BattleMode battleMode = BattleMode.DUNGEON_ENDLESS;
        return DungeonHelper.hasEndlessDungeonAccess(player)
                && UnlockableStats.isUnlockedForDungeon(player, BattleMode.DUNGEON_ENDLESS, null);
    }

    /**
     * Returns true for every tile while the act is active or when the player has no progress
     * record. Otherwise only the room targeted by the current step passes: step 9 accepts (2,2),
     * 17 accepts (2,4), 23 accepts (5,4) and 35 accepts (5,0). Example: at step 17, (2,4) gives
     * true and (5,4) gives false; at step 12 every tile gives false. These are the steps whose
     * entry raises the DUNGEON_PROGRESS_TUTORIAL flag in handleEvent.
     */
    public static boolean isEndlessTutorialTile(Player player, int x, int y) {
        if (TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
            return true;
        }
        if (player.getTutorialProgress(TutorialType.DUNGEON_ENDLESS) == null) {
            return true;
        }
        int step = player.getTutorialProgress(TutorialType.DUNGEON_ENDLESS).getStep();
        if (step == 9 && x == firstRoom.x && y == firstRoom.y) {
            return true;
        }
        if (step == 17 && x == secondRoom.x && y == secondRoom.y) {
            return true;
        }
        if (step == 23 && x == thirdRoom.x && y == thirdRoom.y) {
            return true;
        }
        if (step == 35 && x == exitRoom.x && y == exitRoom.y) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the map screen is current, so a scroll asked for from another screen is
     * dropped, while the step change made just before it still stands.
     */
    private void scrollMapTo(int x, int y) {
        if (isCurrentScreen(DungeonMapScreen.class)) {
            DungeonMapScreen endlessScreen = (DungeonMapScreen)app.SupportUtils.game.getScreenManager().getTopScreen();
            endlessScreen.scrollMapTo(x, y);
        }
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> eventData) {
        DungeonInstance instance;
        int x;
        int y;
        // The step is read once, before the realignment below. Every test in the switch uses this
        // value, even when the realignment has already moved the progress.
        int step = progress.getStep();
        // endlessScreen stays null unless the top screen is a DungeonMapScreen. The branches that
        // read the dungeon through it either test it for null or first require the map screen.
        DungeonMapScreen endlessScreen = null;
        if (app.SupportUtils.game.getScreenManager().getTopScreen() instanceof DungeonMapScreen) {
            endlessScreen = (DungeonMapScreen)app.SupportUtils.game.getScreenManager().getTopScreen();
        }
        // Pull the step back in line with the room the map is currently showing
        if (endlessScreen != null) {
            // The dungeon's start coordinates tell which room the player stands in. Examples: at
            // (0,2) with step 12 the progress drops to 4; at (2,2) with step 20 it drops to 17; at
            // (2,4) with step 12 it jumps forward to 21; at (5,4) with step 25 it jumps to 28.
            // Steps already in range, such as 22 at (2,4), are left alone.
            x = endlessScreen.getDungeon().getStartX();
            y = endlessScreen.getDungeon().getStartY();
            if (x == 0 && y == 2 && step > 9) {
                this.setProgressIfChanged(player, progress, 4);
            } else if (x == 2 && y == 2 && step > 18) {
                this.setProgressIfChanged(player, progress, 17);
            } else if (x == 2 && y == 4 && step < 18) {
                this.setProgressIfChanged(player, progress, 21);
            } else if (x == 5 && y == 4 && step < 28) {
                this.setProgressIfChanged(player, progress, 28);
            }
        } else {
            // Without a map screen, x and y default to (0,2). No later position test accepts that
            // pair, since those need (2,2), (2,4) or (4,4), so every position-based branch below
            // fails.
            y = 2;
            x = 0;
        }
        switch (eventType) {
            // Typing completion only starts the tutorial: step 0 moves to 1 when canShowTutorial
            // holds, and every other step ignores the event.
            case TEXT_TYPING_COMPLETE: {
                if (step == 0 && EndlessDungeonTutorial.canShowTutorial(player)) {
                    this.setProgressIfChanged(player, progress, 1);
                }
                return;
            }
            // Both events share one chain that is tested in order, and the first match returns.
            // Example: step 2 on the revive screen moves to 3, but step 2 on an unblocked map
            // screen matches the step ≤ 3 test and jumps to 4, skipping 3.
            case BEFORE_SHOW:
            case VIEW_SCREEN: {
                if (step == 0 && EndlessDungeonTutorial.canShowTutorial(player) && this.isCurrentScreen(MainMenuScreen.class)) {
                    this.setProgressIfChanged(player, progress, 1);
                    return;
                }
                if (step == 1 && this.isCurrentScreen(DungeonSelectScreen.class)) {
                    this.setProgressIfChanged(player, progress, 2);
                    return;
                }
                // Step 10 on the map: if the dungeon's exit is not firstRoom the step drops back
                // to 9. If the start is (2,2) it moves to 11. Both can run, and the later call
                // wins, so a start of (2,2) ends at 11 even when the exit differs.
                if (step == 10 && this.isCurrentScreen(DungeonMapScreen.class)) {
                    instance = endlessScreen.getDungeon();
                    if (instance.getExitX() != firstRoom.x || instance.getExitY() != firstRoom.y) {
                        this.setProgressIfChanged(player, progress, 9);
                    }
                    if (x == 2 && y == 2) {
                        this.setProgressIfChanged(player, progress, 11);
                    }
                    return;
                }
                if (step == 2 && this.isCurrentScreen(DungeonReviveScreen.class)) {
                    this.setProgressIfChanged(player, progress, 3);
                    return;
                }
                // Step 0 also passes this test. A map screen seen at step 0, when the main-menu
                // check above did not match, moves the step straight to 4 without consulting
                // canShowTutorial.
                if (step <= 3 && this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.setProgressIfChanged(player, progress, 4);
                    return;
                }
                if (step == 4 && this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.setProgressIfChanged(player, progress, 5);
                    return;
                }
                if (step == 31 && this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    this.setProgressIfChanged(player, progress, 32);
                    return;
                }
                // Returning to the map after the hero log raises the account flag, moves to 35 and
                // scrolls toward exitRoom, the room isEndlessTutorialTile accepts at step 35.
                if (step == 34 && this.isCurrentScreen(DungeonMapScreen.class)) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 35);
                    this.scrollMapTo(exitRoom.x, exitRoom.y);
                    return;
                }
                if (step == 30 && this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.setProgressIfChanged(player, progress, 31);
                    return;
                }
                // Showing the map at step 33 sends the step back to 31. Leaving the hero log
                // before tapping the blessing icon therefore brings back the prompt to open the
                // log.
                if (step != 33 || !this.isCurrentScreen(DungeonMapScreen.class)) break;
                this.setProgressIfChanged(player, progress, 31);
                return;
            }
            case MODAL_WINDOW_SHOWN: {
                // The window comes from eventData under WINDOW. Error popups break out before any
                // step test, so an error dialog never advances the walkthrough.
                BaseModalWindow window = (BaseModalWindow)eventData.get(TutorialEventKey.WINDOW);
                if (window instanceof ErrorPopupWindow) break;
                if (step == 14 && window instanceof DungeonMapWindow) {
                    this.setProgressIfChanged(player, progress, 15);
                    return;
                }
                if (step == 17 && window instanceof DungeonChestDialog) {
                    this.setProgressIfChanged(player, progress, 18);
                    return;
                }
                if (step == 23 && window instanceof DungeonTrapWindow) {
                    this.setProgressIfChanged(player, progress, 24);
                    return;
                }
                if (step == 25 && window instanceof DungeonChestWindow) {
                    this.setProgressIfChanged(player, progress, 26);
                    return;
                }
                // Step 26 advances on any non-error window that is shown, not only a chest window,
                // once the trap-chest entity is activated. DUNGEON_TRAP_WINDOW_SETTLE offers a
                // second route from 26 to 27.
                if (step == 26) {
                    // The lookup here uses the network-message DungeonObjectType, not the imported
                    // game-object enum that addButtons passes to findRoomActor.
                    if (endlessScreen != null && endlessScreen.getDungeon().findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.TRAP_CHEST).isActivated()) {
                        this.setProgressIfChanged(player, progress, 27);
                        return;
                    }
                    break;
                }
                // Opening the lobby panel at step 28: if the shrine is already activated, steps 29
                // and 30 are skipped and the step jumps to 31; otherwise it moves to 29 for the
                // shrine explanation.
                if (step == 28 && window instanceof DungeonLobbyPanel) {
                    if (endlessScreen != null && endlessScreen.getDungeon().findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE).isActivated()) {
                        this.setProgressIfChanged(player, progress, 31);
                        return;
                    }
                    this.setProgressIfChanged(player, progress, 29);
                    return;
                }
                if (step == 36 && window instanceof com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog) {
                    this.setProgressIfChanged(player, progress, 37);
                    return;
                }
                // Step 11 with the well window: a well that is already activated skips the drink
                // prompt and goes to 13; otherwise the step moves to 12.
                if (step != 11 || !(window instanceof WellWindow)) break;
                if (endlessScreen != null && endlessScreen.getDungeon().findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.WELL).isActivated()) {
                    this.setProgressIfChanged(player, progress, 13);
                    return;
                }
                this.setProgressIfChanged(player, progress, 12);
                return;
            }
            case COMBAT_OVER: {
                // Combat ending at step 20 clears the account flag and moves to 21. The same move
                // happens when any non-error window hides at step 20, or when a portal is entered
                // from (4,4) with the battle activated.
                if (step == 20) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                    this.setProgressIfChanged(player, progress, 21);
                    return;
                }
                break;
            }
            case MODAL_WINDOW_HIDDEN: {
                // Hiding a window undoes steps that only make sense while it is open: 15 returns
                // to 14, 12 returns to 11 when the well window closes, 29 returns to 28 when the
                // lobby panel closes, and 37 returns to 36. Steps 13, 16, 19 and 20 instead move
                // forward.
                BaseModalWindow window = (BaseModalWindow)eventData.get(TutorialEventKey.WINDOW);
                boolean isErrorPopup = window instanceof ErrorPopupWindow;
                if (isErrorPopup) break;
                // Steps 15 and 13 test no window type, so any non-error window that hides brings
                // them to 14.
                if (step == 15) {
                    this.setProgressIfChanged(player, progress, 14);
                    return;
                }
                if (step == 13) {
                    this.setProgressIfChanged(player, progress, 14);
                    return;
                }
                if (step == 29 && window instanceof DungeonLobbyPanel) {
                    this.setProgressIfChanged(player, progress, 28);
                    return;
                }
                // Closing a window at step 16 raises the account flag, moves to 17 and scrolls to
                // secondRoom, the tile isEndlessTutorialTile accepts at step 17.
                if (step == 16) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 17);
                    this.scrollMapTo(secondRoom.x, secondRoom.y);
                    return;
                }
                if (step == 19) {
                    this.setProgressIfChanged(player, progress, 20);
                    return;
                }
                if (step == 20 && !isErrorPopup) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                    this.setProgressIfChanged(player, progress, 21);
                    return;
                }
                if (step == 12 && window instanceof WellWindow) {
                    this.setProgressIfChanged(player, progress, 11);
                    return;
                }
                if (step == 29 && window instanceof DungeonLobbyPanel) {
                    this.setProgressIfChanged(player, progress, 28);
                    return;
                }
                if (step != 37 || !(window instanceof com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog)) break;
                this.setProgressIfChanged(player, progress, 36);
                return;
            }
            case PORTAL_ENTERED: {
                // Entering a portal at steps 10 and 27 clears the account flag raised for that
                // leg. At step 35 the step moves to 36 and the flag is left as it is.
                if (step == 10) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                    this.setProgressIfChanged(player, progress, 11);
                    return;
                }
                if (step == 27) {
                    this.setProgressIfChanged(player, progress, 28);
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                    return;
                }
                if (step == 35) {
                    this.setProgressIfChanged(player, progress, 36);
                    return;
                }
                // Step 17 advances only if the chest is activated and the start position read
                // before the event is (2,4). It jumps to 21, skipping the chest-dialog steps 18 to
                // 20.
                if (step == 17) {
                    if (endlessScreen != null && endlessScreen.getDungeon().findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.CHEST).isActivated() && x == 2 && y == 4) {
                        this.setProgressIfChanged(player, progress, 21);
                        return;
                    }
                    break;
                }
                // Step 20 advances when the start position is (4,4), a pair none of the room
                // fields holds, and the battle entity is activated. The x test comes first, so
                // with no map screen the default x of 0 breaks out before endlessScreen is read.
                if (step != 20 || x != 4 || y != 4 || endlessScreen == null || !endlessScreen.getDungeon().findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE).isActivated()) break;
                this.setProgressIfChanged(player, progress, 21);
                return;
            }
            case BEFORE_LEAVE_ROOM: {
                // Leaving the first room's tile at step 9 keeps the flag raised and moves to 10.
                // Step 10 then waits for a portal entry or a map view at (2,2), which moves it to
                // 11.
                if (step == 9) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 10);
                    return;
                }
                break;
            }
            case BUTTON_PRESSED: {
                // The button type is a TutorialTarget name as a String, and a null type is
                // ignored. Each branch matches the trigger addButtons offers at the same step; for
                // example step 12 offers WELL_WINDOW_DRINK, and pressing it moves to 13.
                String type = (String)eventData.get(TutorialEventKey.TYPE);
                if (type == null) break;
                // The recenter button at step 8 sets the same flag and step as the tap at step 8
                // below, and also scrolls to firstRoom, which the tap path does not.
                if (step == 8 && type.equals(TutorialTarget.RECENTER_DUNGEON_BUTTON.name())) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 9);
                    this.scrollMapTo(firstRoom.x, firstRoom.y);
                    return;
                }
                if (step == 12 && type.equals(TutorialTarget.WELL_WINDOW_DRINK.name())) {
                    this.setProgressIfChanged(player, progress, 13);
                    return;
                }
                if (step == 15 && type.equals(TutorialTarget.ICON_LABELS_CHECKBOX.name())) {
                    this.setProgressIfChanged(player, progress, 16);
                    return;
                }
                if (step == 18 && type.equals(TutorialTarget.DUNGEON_OPEN_CHEST.name())) {
                    this.setProgressIfChanged(player, progress, 19);
                    return;
                }
                if (step == 29 && type.equals(TutorialTarget.SHRINE_BLESSING_BUTTON.name())) {
                    this.setProgressIfChanged(player, progress, 30);
                    return;
                }
                // The second decision-prompt button at step 37 sets 38, the step count, which ends
                // the walkthrough.
                if (step != 37 || !type.equals(TutorialTarget.DECISION_PROMPT_BUTTON_2.name())) break;
                this.setProgressIfChanged(player, progress, 38);
                return;
            }
            case GENERIC_TAP_TO_CONTINUE: {
                // Steps 4 to 7 show centered forced hints and have no buttons in addButtons, so
                // they move forward through this tap: 4 to 5, 5 to 6, 6 to 7, 7 to 8. Step 4 can
                // also move on a map view.
                if (step == 4) {
                    this.setProgressIfChanged(player, progress, 5);
                    return;
                }
                if (step == 5) {
                    this.setProgressIfChanged(player, progress, 6);
                    return;
                }
                if (step == 6) {
                    this.setProgressIfChanged(player, progress, 7);
                    return;
                }
                if (step == 7) {
                    this.setProgressIfChanged(player, progress, 8);
                    return;
                }
                if (step == 8) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 9);
                    return;
                }
                // Steps 21 and 22 are likewise explanation hints. Tapping past 22 raises the flag,
                // moves to 23 and scrolls to thirdRoom, the tile accepted at step 23.
                if (step == 21) {
                    this.setProgressIfChanged(player, progress, 22);
                    return;
                }
                if (step == 22) {
                    app.SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    this.setProgressIfChanged(player, progress, 23);
                    this.scrollMapTo(thirdRoom.x, thirdRoom.y);
                    return;
                }
                if (step == 30 && this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.setProgressIfChanged(player, progress, 31);
                    return;
                }
                // At step 32 a tap on the hero log moves to 33. A tap anywhere else sends the step
                // back to 31, so the player is asked to open the log again.
                if (step != 32) break;
                if (this.isCurrentScreen(DungeonHeroLogScreen.class)) {
                    this.setProgressIfChanged(player, progress, 33);
                    return;
                }
                this.setProgressIfChanged(player, progress, 31);
                return;
            }
            // The trap window settling moves 24 to 25 and 26 to 27; both steps point at the disarm
            // button in addButtons.
            case DUNGEON_TRAP_WINDOW_SETTLE: {
                if (step == 24) {
                    this.setProgressIfChanged(player, progress, 25);
                    return;
                }
                if (step != 26) break;
                this.setProgressIfChanged(player, progress, 27);
                return;
            }
            // Tapping the blessing icon, which addButtons targets at step 33, moves to 34.
            case DUNGEON_BLESSING_ICON_TAPPED: {
                if (step != 33) break;
                this.setProgressIfChanged(player, progress, 34);
                return;
            }
        }
    }

    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress progress, int step) {
        int currentStep = progress.getStep();
        switch (step) {
            case 1: {
                return currentStep < 38;
            }
            case 2: {
                return currentStep < 14;
            }
            case 3: {
                return currentStep < 31;
            }
            case 4: 
            case 5: 
            case 6: 
            case 7: {
                return currentStep < 38;
            }
        }
        return false;
    }

    @Override
    public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
        switch (progress.getStep()) {
            case 1: {
                if (this.isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "TAP_DUNGEON");
                }
                break;
            }
            case 2: {
                if (this.isCurrentScreen(DungeonSelectScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "ENTER_DUNGEON");
                }
                break;
            }
            case 3: {
                if (this.isCurrentScreen(DungeonReviveScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "TAP_EXPLORE");
                }
                break;
            }
            case 4: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "IN_DUNGEON", HintAlignment.CENTER);
                }
                break;
            }
            case 5: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "EXPLAIN_TORCHES", HintAlignment.CENTER);
                }
                break;
            }
            case 6: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "EXPLAIN_TORCHES_MORE", HintAlignment.CENTER);
                }
                break;
            }
            case 7: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "MINIMAP_EXPLAIN", HintAlignment.CENTER);
                }
                break;
            }
            case 8: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "TAP_CENTER_BUTTON");
                }
                break;
            }
            case 9: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "TAP_NEXT_ROOM");
                }
                break;
            }
            case 10: {
                break;
            }
            case 11: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "FOUND_WELL");
                }
                break;
            }
            case 12: {
                // Steps that play inside a window (12, 13, 15, 16, 18, 19, 24 to 27, 29, 37)
                // require that window type on top instead of testing a screen and
                // isBlockedByModal.
                if (this.isTopWindowOfType(WellWindow.class)) {
                    this.addHint(hints, "DRINK_FROM_WELL");
                }
                break;
            }
            case 13: {
                if (this.isTopWindowOfType(WellWindow.class)) {
                    this.addHint(hints, "FINISH_WELL");
                }
                break;
            }
            case 14: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "LOOK_FOR_TREASURE");
                }
                break;
            }
            case 15: {
                if (this.isTopWindowOfType(DungeonMapWindow.class)) {
                    this.addHint(hints, "ICON_LABELS_TOGGLE");
                }
                break;
            }
            case 16: {
                if (this.isTopWindowOfType(DungeonMapWindow.class)) {
                    this.addHint(hints, "FOUND_CHEST");
                }
                break;
            }
            case 17: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "GO_TO_CHEST");
                }
                break;
            }
            case 18: {
                if (this.isTopWindowOfType(DungeonChestDialog.class)) {
                    this.addHint(hints, "CHEST_ROLL");
                }
                break;
            }
            case 19: {
                if (this.isTopWindowOfType(DungeonChestDialog.class)) {
                    this.addHint(hints, "GET_REWARD_DROP");
                }
                break;
            }
            case 20: {
                break;
            }
            case 21: {
                // Steps 21 to 23, 35 and 36 test only the screen and skip isBlockedByModal, so
                // their hints are added even while a modal is open.
                if (this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.addHintForced(hints, "DUNGEON_XP", HintAlignment.CENTER);
                }
                break;
            }
            case 22: {
                if (this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.addHintForced(hints, "EXPLAIN_HEALTH_ENERGY", HintAlignment.CENTER);
                }
                break;
            }
            case 23: {
                if (this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.addHint(hints, "KEEP_GOING");
                }
                break;
            }
            case 24: {
                if (this.isTopWindowOfType(DungeonTrapWindow.class)) {
                    this.addHint(hints, "FOUND_TRAP");
                }
                break;
            }
            case 25: {
                if (this.isTopWindowOfType(DungeonTrapWindow.class)) {
                    this.addHint(hints, "TRAP_EFFECT");
                }
                break;
            }
            case 26: {
                if (this.isTopWindowOfType(DungeonChestWindow.class)) {
                    this.addHint(hints, "TRAPPED_CHEST");
                }
                break;
            }
            case 27: {
                if (this.isTopWindowOfType(DungeonChestWindow.class)) {
                    this.addHint(hints, "SAFE_CHEST");
                }
                break;
            }
            case 28: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "FOUND_SHRINE");
                }
                break;
            }
            case 29: {
                if (this.isTopWindowOfType(DungeonLobbyPanel.class)) {
                    this.addHint(hints, "EXPLAIN_SHRINE");
                }
                break;
            }
            case 30: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "EXPLAIN_SHRINE_MORE", HintAlignment.CENTER);
                }
                break;
            }
            case 31: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "OPEN_HERO_LOG");
                }
                break;
            }
            case 32: {
                if (this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    this.addHintForced(hints, "EXPLAIN_HERO_LOG", HintAlignment.CENTER);
                }
                break;
            }
            case 33: {
                if (this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "TAP_BLESSING_ICON");
                }
                break;
            }
            case 34: {
                if (this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    this.addHint(hints, "END_HERO_LOG");
                }
                break;
            }
            case 35: {
                if (this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.addHint(hints, "LAST_ROOM");
                }
                break;
            }
            case 36: {
                if (this.isCurrentScreen(DungeonMapScreen.class)) {
                    this.addHint(hints, "FOUND_EXIT_PORTAL");
                }
                break;
            }
            case 37: {
                if (this.isTopWindowOfType(com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog.class)) {
                    this.addHint(hints, "EXIT_DUNGEON");
                }
                break;
            }
        }
    }

    @Override
    public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> list) {
        switch (progress.getStep()) {
            case 1: {
                if (this.isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_DUNGEON_BUTTON));
                }
                break;
            }
            case 2: {
                if (this.isCurrentScreen(DungeonSelectScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.MAIN_DUNGEON_SCREEN_CONTINUE));
                }
                break;
            }
            case 3: {
                if (this.isCurrentScreen(DungeonReviveScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
                }
                break;
            }
            case 8: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.RECENTER_DUNGEON_BUTTON));
                }
                break;
            }
            case 9: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_NEXT_ROOM));
                }
                break;
            }
            case 10: {
                break;
            }
            case 11: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    // The cast takes the top screen as the map screen that isCurrentScreen just
                    // matched; steps 28 and 36 repeat this pattern.
                    DungeonMapScreen endlessScreen = (DungeonMapScreen)app.SupportUtils.game.getScreenManager().getTopScreen();
                    // findRoomActor is given the imported game-object DungeonObjectType, unlike
                    // the network-message enum that handleEvent uses for entity lookups.
                    list.add(new TutorialTargetMessage(endlessScreen.findRoomActor(DungeonObjectType.DUNGEON_WELL)));
                }
                break;
            }
            case 12: {
                if (this.isTopWindowOfType(WellWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.WELL_WINDOW_DRINK));
                }
                break;
            }
            case 13: {
                if (this.isTopWindowOfType(WellWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.WELL_WINDOW_CLOSE));
                }
                break;
            }
            case 14: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_MAP_BUTTON));
                }
                break;
            }
            case 15: {
                if (this.isTopWindowOfType(DungeonMapWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.ICON_LABELS_CHECKBOX));
                }
                break;
            }
            case 16: {
                if (this.isTopWindowOfType(DungeonMapWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_MAP_BUTTON));
                }
                break;
            }
            case 17: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_CHEST_TILE));
                }
                break;
            }
            case 18: {
                if (this.isTopWindowOfType(DungeonChestDialog.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_OPEN_CHEST));
                }
                break;
            }
            case 19: {
                break;
            }
            case 20: {
                break;
            }
            case 21: {
                break;
            }
            case 22: {
                break;
            }
            case 23: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_TRAP_TILE));
                }
                break;
            }
            case 24: {
                if (this.isTopWindowOfType(DungeonTrapWindow.class)) {
                    // Steps 24 and 25 both target the disarm button in the trap window, and step
                    // 26 targets the same button in the chest window.
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_DISARM_BUTTON));
                }
                break;
            }
            case 25: {
                if (this.isTopWindowOfType(DungeonTrapWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_DISARM_BUTTON));
                }
                break;
            }
            case 26: {
                if (this.isTopWindowOfType(DungeonChestWindow.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_DISARM_BUTTON));
                }
                break;
            }
            case 27: {
                break;
            }
            case 28: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    DungeonMapScreen endlessScreen = (DungeonMapScreen)app.SupportUtils.game.getScreenManager().getTopScreen();
                    list.add(new TutorialTargetMessage(endlessScreen.findRoomActor(DungeonObjectType.DUNGEON_SHRINE)));
                }
                break;
            }
            case 29: {
                break;
            }
            case 30: {
                break;
            }
            case 31: {

                    // Step 31 adds the hero-log trigger with no screen or modal test, unlike the
                    // steps around it.
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_HERO_LOG_BUTTON))
                ;
                break;
            }
            case 32: {
                break;
            }
            case 33: {
                if (this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_BLESSING_ICON));
                }
                break;
            }
            case 34: {
                if (this.isCurrentScreen(DungeonHeroLogScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
                }
                break;
            }
            case 35: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    list.add(new TutorialTrigger(TutorialTarget.DUNGEON_END_TILE));
                }
                break;
            }
            case 36: {
                if (this.isCurrentScreen(DungeonMapScreen.class) && !this.isBlockedByModal()) {
                    DungeonMapScreen endlessScreen = (DungeonMapScreen)app.SupportUtils.game.getScreenManager().getTopScreen();
                    list.add(new TutorialTargetMessage(endlessScreen.findRoomActor(DungeonObjectType.DUNGEON_PORTAL_EXIT)));
                }
                break;
            }
            case 37: {
                if (this.isTopWindowOfType(com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog.class)) {
                    list.add(new TutorialTrigger(TutorialTarget.DECISION_PROMPT_BUTTON_2));
                }
                break;
            }
        }
    }

    /**
     * Realigns the step from dungeon state rather than from the map screen, and returns true when
     * the step changed. A missing progress record returns false without any change.
     */
    public static boolean checkTutorialProgress(DungeonState dungeon, Player player) {
        TutorialProgress progress = player.getTutorialProgress(TutorialType.DUNGEON_ENDLESS);
        if (progress == null) {
            return false;
        }
        // The act for this progress is the object whose setProgressIfChanged applies every change
        // below.
        TutorialStep tutorialStep = TutorialManager.getAct(progress);
        // k holds the step before any change, and the return value compares it with the step
        // afterwards.
        int k = progress.getStep();
        if (dungeon.isActive()) {
            DungeonEntityView entityInstance;
            int i = dungeon.getStartX();
            int j = dungeon.getStartY();
            // At the start position (0,2), any step past 9 drops to 4. At (2,2), step 10 moves to
            // 11; steps above 17 are reset only when a well exists there: to 17 if it is
            // activated, otherwise to 11. Steps 11 to 17 at (2,2) are left as they are.
            if (i == 0 && j == 2 && k > 9) {
                tutorialStep.setProgressIfChanged(player, progress, 4);
            } else if (i == 2 && j == 2 && k != 10) {
                // Example: start (2,2), k = 25, activated well: the step becomes 17 and the method
                // returns true. With no well found, nothing changes and it returns false.
                if (k > 17 && (entityInstance = dungeon.findEntityAt(i, j, com.prirevik.voxelgo.network.messages.DungeonObjectType.WELL)) != null) {
                    if (entityInstance.isActivated()) {
                        tutorialStep.setProgressIfChanged(player, progress, 17);
                    } else {
                        tutorialStep.setProgressIfChanged(player, progress, 11);
                    }
                }
            } else if (i == 2 && j == 2 && k == 10) {
                tutorialStep.setProgressIfChanged(player, progress, 11);
            } else if (i == 2 && j == 4 && k > 23) {
                tutorialStep.setProgressIfChanged(player, progress, 23);
            } else if (i == 5 && j == 4 && k > 35 && (entityInstance = dungeon.findEntityAt(i, j, com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE)) != null) {
                if (entityInstance.isActivated()) {
                    tutorialStep.setProgressIfChanged(player, progress, 34);
                } else {
                    tutorialStep.setProgressIfChanged(player, progress, 28);
                }
            }
        } else {
            // An inactive dungeon sets the step to getStepCount, 38, ending the walkthrough.
            // Example: k = 20 gives 38 and true, while k = 38 gives false.
            tutorialStep.setProgressIfChanged(player, progress, tutorialStep.getStepCount());
        }
        return k != progress.getStep();
    }

}
