/*
 * Runs the royal tournament tutorial as a numbered step machine whose current step is stored in
 * TutorialProgress. handleEvent reads the step once per event and, when the expected screen or
 * window is on top, moves it forward with setProgressIfChanged. addHints and addButtons map the
 * same step to a hint text key and, for steps that need a press, to a TutorialTrigger aimed at
 * that control. isStepSatisfied reports, per action, whether the player is still early enough in
 * the sequence. At step 3 a tournament that is not in progress sends the flow to the closing
 * remarks at 20, and at steps 20 and 21 a running one sends it back to 2.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResultScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentOverviewScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentBattleScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class RoyalTournamentTutorial extends TutorialStep {
	@Override
	public TutorialType getType() {
		return TutorialType.ROYAL_TOURNAMENT;
	}

	@Override
	public boolean isStepSatisfied(Player player, TutorialProgress progress, int actionIndex) {
		final int step = progress.getStep();
		// actionIndex is used as one-based: index 1 selects the first ActionType constant, and 0
		// would throw an out-of-bounds exception.
		switch (ActionType.values()[actionIndex - 1]) {
		case ActionType.ROYAL_TOURNAMENT_SETUP:
			// Setup stays satisfied through step 8, the last step before the fight button at 9.
			// Results stay satisfied only through step 6, and any action not listed is never
			// satisfied.
			return step <= 8;
		case ActionType.ROYAL_TOURNAMENT_RESULTS:
			return step <= 6;
		default:
			return false;
		}
	}

	@Override
	public void addHints(Player player, TutorialProgress progress, List<TutorialHint> outResult) {
		// Each case shows its hint only while its screen is current. Steps 1 to 6 also wait until
		// no modal covers the screen, and later steps do not. Steps 0, 14, 18, 21 and 22 have no
		// case, so nothing is added for them.
		switch (progress.getStep()) {
		case 1:
			if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
				addHint(outResult, "OPEN_TOURNAMENT");
			}
			break;
		case 2:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class) && !isBlockedByModal()) {
				// Steps 2 and 3 both sit on the overview screen. A tap moves 2 to 3, and the tap
				// at 3 picks 4 or 20 from the tournament status.
				addHintForced(outResult, "TOURNAMENT_SCREEN", HintAlignment.PRIMARY);
			}
			break;
		case 3:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class) && !isBlockedByModal()) {
				addHintForced(outResult, "TOURNAMENT_SCREEN_CONTINUE", HintAlignment.PRIMARY);
			}
			break;
		case 4:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class) && !isBlockedByModal()) {
				addHint(outResult, "TOURNAMENT_SCREEN_FIGHT");
			}
			break;
		case 5:
			if (isCurrentScreen(BattleArenaScreen.class) && !isBlockedByModal()) {
				addHint(outResult, "CHOOSE_OPPONENT");
			}
			break;
		case 6:
			if (isCurrentScreen(RoyalTournamentScreen.class) && !isBlockedByModal()) {
				addHint(outResult, "HERO_AUTO_CHOOSE");
			}
			break;
		case 7:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				addHint(outResult, "TOURNAMENT_LINEUPS_BUTTON");
			}
			break;
		case 8:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				addHint(outResult, "TOURNAMENT_LINEUPS_BUTTON_2");
			}
			break;
		case 9:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				addHint(outResult, "CLICK_FIGHT_BUTTON");
			}
			break;
		case 10:
			if (isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				// Steps 10 and 11 share one hint key, so a round-one win (10) and a loss (11) look
				// the same to the player, and both lead to step 12.
				addHintForced(outResult, "TOURNAMENT_BATTLE_WIN", HintAlignment.PRIMARY);
			}
			break;
		case 11:
			if (isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_BATTLE_WIN", HintAlignment.PRIMARY);
			}
			break;
		case 12:
			if (isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_BATTLE_CONTINUE", HintAlignment.PRIMARY);
			}
			break;
		case 13:
			if (isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_BATTLE_CONTINUE_2", HintAlignment.PRIMARY);
			}
			break; 
		case 15:
			// Step 15 checks the top modal window rather than the screen, matching the
			// MODAL_WINDOW_SHOWN event that moved 14 to 15.
			if (isTopWindowOfType(TournamentResultScreen.class)) {
				addHint(outResult, "TOURNAMENT_RESULTS_WINDOW");
			}
			break;
		case 16:
			if (isCurrentScreen(BattleArenaScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_CLOSING_REMARK", HintAlignment.PRIMARY);
			}
			break;
		case 17:
			if (isCurrentScreen(BattleArenaScreen.class)) {
				addHint(outResult, "TOURNAMENT_REFIGHT");
			}
			break;
		case 19:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_RANKINGS_REMARK", HintAlignment.PRIMARY);
			}
			break;
		case 20:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				addHintForced(outResult, "TOURNAMENT_LAST_COMMENT", HintAlignment.PRIMARY);
			}
			break;
		}
	}

	@Override
	public void addButtons(Player player, TutorialProgress progress, List<UiCommand> outResult) {
		final int step = progress.getStep();
		// Only steps that need a specific control pressed emit a TutorialTrigger, each with the
		// default id and an empty trailing string. Text-only steps such as 2 and 3 add nothing.
		switch (step) {
		case 1:
			if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.MAIN_SCREEN_ROYAL_TOURNAMENT, ""));
			}
			break;
		case 4:
			if (isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.TOURNAMENT_SCREEN_FIGHT, ""));
			}
			break;
		case 5:
			if (isCurrentScreen(BattleArenaScreen.class) && !isBlockedByModal()) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.ARENA_TARGETED_OPPONENT, ""));
			}
			break;
		case 6:
			if (isCurrentScreen(RoyalTournamentScreen.class) && !isBlockedByModal()) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_CHOOSER_AUTO_BUTTON, ""));
			}
			break;
		case 7:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.TOURNAMENT_WAVE_2_BUTTON, ""));
			}
			break;
		case 8:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.TOURNAMENT_WAVE_3_BUTTON, ""));
			}
			break;
		case 9:
			if (isCurrentScreen(RoyalTournamentScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON, ""));
			}
			break;
		case 15:
			if (isTopWindowOfType(TournamentResultScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.TOURNAMENT_RESULTS_OK_BUTTON, ""));
			}
			break;
		case 17:
			if (isCurrentScreen(BattleArenaScreen.class)) {
				outResult.add(new TutorialTrigger(TutorialConstants.DEFAULT_ID, TutorialTarget.TOURNAMENT_ROW_SECOND_FOCUS, ""));
			}
			break;
		}

	}

	@Override
	public int getStepCount() {
		// Progress runs from 0, before the tutorial starts, up to 22, which step 19 jumps to
		// directly.
		return 22;
	}

	@Override
	public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
		// The step is read once, so every check below compares against the value from before this
		// event. A branch that moves the step does not change what later branches in the same
		// event see.
		int step = progress.getStep();
		switch(eventType){
		// Each press on the tournament screen advances one of steps 6, 7 and 8, matching the
		// auto-choose, wave 2 and wave 3 triggers shown for those steps.
		case BUTTON_PRESSED:
			if (step == 6 && isCurrentScreen(RoyalTournamentScreen.class)) {
				setProgressIfChanged(player, progress, 7);
			} else if (step == 7 && isCurrentScreen(RoyalTournamentScreen.class)) {
				setProgressIfChanged(player, progress, 8);
			} else if (step == 8 && isCurrentScreen(RoyalTournamentScreen.class)) {
				setProgressIfChanged(player, progress, 9);
			}
			break;
		case MODAL_WINDOW_SHOWN:
			if (step == 14 && isTopWindowOfType(TournamentResultScreen.class)) {
				setProgressIfChanged(player, progress, 15);
			}
			break;
		case TOURNAMENT_ROUND_1_WIN:
			if (step == 9 && isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				setProgressIfChanged(player, progress, 10);
			}
			break;
		case TOURNAMENT_ROUND_1_LOSS:
			if (step == 9 && isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				setProgressIfChanged(player, progress, 11);
			}
			break;
		case VIEW_SCREEN:
			// The unlock result only gates the first move from 0 to 1, though it is computed on
			// every VIEW_SCREEN.
			final boolean unlocked = UnlockableStats.isUnlockedForDungeon(player, BattleMode.ROYAL_TOURNAMENT, null);
			if (step == 0 && isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal() && unlocked) {
				setProgressIfChanged(player, progress, 1);
			} else if (step == 20 && isCurrentScreen(RoyalTournamentOverviewScreen.class) && SupportUtils.game.getTournamentData() != null && SupportUtils.game.getTournamentData().status.equals(TournamentPhase.IN_PROGRESS)) {
				// a tournament is running again, so go back to step 2
				setProgressIfChanged(player, progress, 2);
			}
			// step 15-18
			if (step == 15 && isCurrentScreen(BattleArenaScreen.class)) {
				setProgressIfChanged(player, progress, 16);
			} else if (step == 16 && isCurrentScreen(BattleArenaScreen.class)) {
				// At 16 this branch and the tap branch below both set 17 for the same view event.
				setProgressIfChanged(player, progress, 17);
			}
			if (step == 17 && isCurrentScreen(RoyalTournamentScreen.class)) {
				setProgressIfChanged(player, progress, 18);
			}
			if (step == 18 && isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				setProgressIfChanged(player, progress, 19);
			}
			if (step == 21 && isCurrentScreen(RoyalTournamentOverviewScreen.class) && SupportUtils.game.getTournamentData() != null && SupportUtils.game.getTournamentData().status.equals(TournamentPhase.IN_PROGRESS)) {
				// a tournament is running again, so go back to step 2
				setProgressIfChanged(player, progress, 2);
			} 
			// no break: the tap handling below also runs for VIEW_SCREEN
		case GENERIC_TAP_TO_CONTINUE:
			// Because VIEW_SCREEN falls through to here, opening the overview at step 1 advances
			// without a tap, provided tournament data has loaded. With no data the step stays 1.
			if (step == 1 && isCurrentScreen(RoyalTournamentOverviewScreen.class) && !isBlockedByModal() && SupportUtils.game.getTournamentData() != null) {
				setProgressIfChanged(player, progress, 2);
			} else if (step == 2 && isCurrentScreen(RoyalTournamentOverviewScreen.class) && !isBlockedByModal()) {
				setProgressIfChanged(player, progress, 3);
			} else if (step == 3 && isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				if (SupportUtils.game.getTournamentData() != null) {
					if (!SupportUtils.game.getTournamentData().status.equals(TournamentPhase.IN_PROGRESS)) {
						setProgressIfChanged(player, progress, 20);
					} else {
						setProgressIfChanged(player, progress, 4);
					}
				}
			} else if (step == 20 && isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				if (SupportUtils.game.getTournamentData() != null) {
					if (SupportUtils.game.getTournamentData().status.equals(TournamentPhase.IN_PROGRESS)) {
						setProgressIfChanged(player, progress, 2);
					} else {
						setProgressIfChanged(player, progress, 21);
					}
				} else {
					setProgressIfChanged(player, progress, 21);
				}
			} else if (step == 4 && isCurrentScreen(BattleArenaScreen.class) && !isBlockedByModal()) {
				setProgressIfChanged(player, progress, 5);
			} else if (step == 5 && isCurrentScreen(RoyalTournamentScreen.class)) {
				setProgressIfChanged(player, progress, 6);
			}
			// && binds tighter than ||: step 11 advances from any screen, while step 10 only
			// advances on RoyalTournamentBattleScreen.
			if (step == 11 || step == 10 && isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				setProgressIfChanged(player, progress, 12);
			} else if (step == 12 && isCurrentScreen(RoyalTournamentBattleScreen.class)) {
				setProgressIfChanged(player, progress, 13);
			} else if (step == 13) {
				// Step 13 has no screen check, so any tap or view event moves it to 14, where the
				// flow waits for the results window.
				setProgressIfChanged(player, progress, 14);
			} else if (step == 19 && isCurrentScreen(RoyalTournamentOverviewScreen.class)) {
				// Step 19 jumps straight to 22, past 20 and 21.
				setProgressIfChanged(player, progress, 22);
			} else if (step == 16 && isCurrentScreen(BattleArenaScreen.class)) {
				setProgressIfChanged(player, progress, 17);
			}
			break;
		}

	}

	/**
	 * Nothing to clear, because this class keeps no fields of its own and its progress lives in
	 * TutorialProgress.
	 */
	@Override
	public void reset() {
	}

	@Override
	public int getPriority() {
		return 1;
	}
}
