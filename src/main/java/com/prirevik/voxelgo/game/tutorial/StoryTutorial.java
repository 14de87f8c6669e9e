/*
 * Shows per-level story hints on the campaign battle screen, treating the stored progress step as
 * the highest completed level number. A timer or side-menu event on an unfinished level starts its
 * PRE hints, and each tap advances phase to fetch the next LEVEL_n_STAGE_phase key. A suppressed
 * victory panel starts the POST hints and is held open until they run out. showLevelHint keeps at
 * most two hints on screen, one per upper or lower half. A victory window for a level above the
 * stored step records that level as done.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.NullTargetState;
import com.prirevik.voxelgo.game.effects.NullValueState;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryPanel;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class StoryTutorial extends TutorialStep {
	/**
	 * One-based index of the hint within the current stage. It is 0 for a level whose first PRE
	 * hint exists but has not yet been shown after wave 2 started.
	 */
	private int phase;
	// victory panel kept open until the post-level hints are done
	private VictoryPanel window;
	/**
	 * Hints currently shown, newest last. The list is cleared on leaving the battle screen and
	 * whenever a stage runs out of hints.
	 */
	private List<TutorialHint> hints = new LinkedList<TutorialHint>();
	/**
	 * Stage of the last shown hint, PRE or POST, reused by taps to fetch the next hint.
	 */
	private String stage;

	@Override
	public TutorialType getType() {
		return TutorialType.STORY;
	}

	@Override
	public boolean isStepSatisfied(Player player, TutorialProgress progress, int actionIndex) {
		final int step = progress.getStep();
		switch (ActionType.values()[actionIndex - 1]) {
		case ActionType.STORY_PRE_LEVEL: {
			BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
			int levelNumber = getLevelNumber(currentScreen);
			// step < levelNumber means the level is not yet recorded as done, since the victory
			// window stores the level number as the step.
			if (levelNumber >= 0 && step < levelNumber) {
				return true;
			}
			break;
		}
		case ActionType.STORY_BATTLE_ACTIVE: {
			// Satisfied while a PRE hint is pending (phase 0) or hints are showing. levelNumber is
			// -1 for any other screen, so the cast below only runs on a CampaignBattleScreen.
			if (phase <= 0 || !hints.isEmpty()) {
				BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
				int levelNumber = getLevelNumber(currentScreen);
				if (levelNumber >= 0 && ((CampaignBattleScreen) currentScreen).getCurrentTeamIndex() == 2 && step < levelNumber) {
					return true;
				}
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

	@Override
	public void addHints(Player player, TutorialProgress progress, List<TutorialHint> outResult) {
		// Hints are hidden, not dropped, while a modal covers the screen.
		if (!isBlockedByModal() && isCurrentScreen(CampaignBattleScreen.class)) {
			outResult.addAll(hints);
		}
	}

	@Override
	public void addButtons(Player player, TutorialProgress progress, List<UiCommand> outResult) {
	}

	@Override
	public int getStepCount() {
		// No fixed end, because steps are level numbers, which grow with each chapter.
		return Integer.MAX_VALUE;
	}

	@Override
	public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> data) {
		final int step = progress.getStep();
		switch (eventType) {
		case CAMPAIGN_VICTORY_WINDOW_SUPPRESSED: {
			BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
			int levelNumber = getLevelNumber(currentScreen);
			if (levelNumber >= 0) {
				if (currentScreen instanceof BattleScreen) {
					((BattleScreen) currentScreen).resetStatusEffects();
				}
				// The suppressed panel is held so that running out of POST hints can close it.
				window = (VictoryPanel) data.get(TutorialEventKey.WINDOW);
				phase = 1;
				hints.clear();
				showLevelHint(levelNumber, "POST", true);
				TutorialManager.scheduleDefaultUpdate();
			}
			break;
		}
		case GENERIC_TAP_TO_CONTINUE: {
			// If we're on the Battle Screen...
			BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
			if (currentScreen instanceof CampaignBattleScreen) {
				int levelNumber = getLevelNumber(currentScreen);
				if (levelNumber >= 0 && step < levelNumber) {
					// Each tap moves to the next hint of the same stage. When that hint is
					// missing, showLevelHint clears the list, and for POST it also closes the held
					// panel.
					phase++;
					showLevelHint(levelNumber, stage, true);
					TutorialManager.scheduleDefaultUpdate();
					return;
				}
			}
			break;
		}
		case LEAVE_SCREEN: {
			BaseScreen screen = (BaseScreen) data.get(TutorialEventKey.SCREEN);
			if (screen instanceof CampaignBattleScreen) {
				hints.clear();
			}
			break;
		}
		case GENERIC_TIMER_EVENT:
		case SIDE_MENU_CLOSED: {
			BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
			if (currentScreen instanceof CampaignBattleScreen && ((CampaignBattleScreen) currentScreen).getCurrentTeamIndex() == 2) {
				int levelNumber = getLevelNumber(currentScreen);
				if (levelNumber >= 0 && step < levelNumber) {
					// on the battle screen of a level not yet done: show its
					// first pre-battle hint if there is one
					phase = 1;
					hints.clear();
					// Only a timer event passes true, so only it sends NullValueState with the
					// first PRE hint. A closed side menu shows the hint without it.
					showLevelHint(levelNumber, "PRE", eventType == TutorialEventType.GENERIC_TIMER_EVENT);
					return;
				}
			}
			break;
		}
		case MODAL_WINDOW_SHOWN: {
			BaseModalWindow window = (BaseModalWindow) data.get(TutorialEventKey.WINDOW);
			BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
			if (window instanceof VictoryPanel) {
				int levelNumber = getLevelNumber(currentScreen);
				if (levelNumber >= 0 && step < levelNumber) {
					// Records the level as completed. Replaying a finished level, where step is
					// already at least levelNumber, changes nothing.
					setProgressIfChanged(player, progress, levelNumber);
				}
			}
			break;
		}
		case NEW_COMBAT_STAGE_STARTED: {
			BaseScreen currentScreen = (BaseScreen) data.get(TutorialEventKey.SCREEN);
			int newWave = (Integer) data.get(TutorialEventKey.NEW_VALUE);
			if (newWave == 2) {
				int levelNumber = getLevelNumber(currentScreen);
				if (levelNumber >= 0 && step < levelNumber) {
					phase = 1;
					hints.clear();
					// Only checks whether LEVEL_n_PRE_1 exists and does not show it. Setting phase
					// to 0 keeps STORY_BATTLE_ACTIVE satisfied until a timer or side-menu event
					// shows the hint.
					TutorialHint hint = findHint("LEVEL_" + levelNumber + "_PRE_" + phase);
					if (hint != null) {
						phase = 0;
						// a pre-battle hint exists: refresh the screen shortly
						TutorialManager.scheduleScreenUpdate(1.5f);
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}

	private void showLevelHint(int levelNumber, String stage, boolean forceOfffensive) {
		this.stage = stage;
		TutorialHint hint = findHint("LEVEL_" + levelNumber + "_" + stage + "_" + phase);
		if (hint == null) {
			if (stage == "PRE") {
				if (hints.size() > 0) {
					// no further pre-battle hint: post an event and refresh
					EventBus.send(new NullTargetState());
					TutorialManager.scheduleDefaultUpdate();
				}
			} else if (stage == "POST") {
				// If we're post-level and ready to go back,
				// dismiss the result panel
				if (window != null) {
					window.close();
					window = null;
				}
			}
			hints.clear();
		} else {
			// NullValueState is sent only with a stage's first hint, and only when the caller asks
			// for it.
			if (phase == 1 && forceOfffensive) {
				EventBus.send(new NullValueState());
			}
			hint.setSortOrder(HintAlignment.PRIMARY);
			// Demotes each shown hint to SECONDARY and drops any on the same half as the new one.
			// For example, with [A upper] and a new lower B, A stays and B is added. A later upper
			// C then removes A, leaving [B, C].
			Iterator<TutorialHint> iterator = hints.iterator();
			while( iterator.hasNext() ){
				TutorialHint next = iterator.next();
				HintPosition nextPos = next.getPosition();
				HintPosition hintPos = hint.getPosition();
				boolean nextUpper = isUpperCorner(nextPos);
				boolean hintUpper = isUpperCorner(hintPos);
				if( nextUpper == hintUpper ) {
					iterator.remove();
				}
				next.setSortOrder(HintAlignment.SECONDARY);
			}
			// remove the last if they're too many
			while( hints.size() >= 2 ) {
				hints.remove(hints.size()-1);
			}
			hints.add(hint);
		}

	}

	private static boolean isUpperCorner(HintPosition nextPos) {
		switch (nextPos) {
		case UPPER_LEFT:
		case UPPER_RIGHT:
			return true;
		default:
			return false;
		}
	}

	private TutorialHint findHint(String id) {
		// Uses DEFAULT alignment, and callers set the sort order themselves. In read-only mode
		// every lookup, including the existence check for wave 2, also shows the tap hint.
		TutorialHint hint = super.createHint(id, HintAlignment.DEFAULT, null);
		if (SupportUtils.game.readOnlyMode) {
			TutorialManager.showTapHint();
		}
		return hint;
	}

	@Override
	protected String getHintText(String text) {
		return DisplayStringUtil.tutorialText(TutorialType.STORY, 1, text);
	}

	@Override
	public void reset() {
		// stage is left as it was, and the next showLevelHint call sets it again.
		phase = 1;
		hints.clear();
		window = null;
	}

	@Override
	public int getPriority() {
		return 1;
	}

	private static int getLevelNumber(BaseScreen currentScreen) {
		if (!(currentScreen instanceof CampaignBattleScreen)) {
			return -1;
		}
		CampaignBattleScreen battleScreen = (CampaignBattleScreen) currentScreen;
		// 19 levels per chapter, plus the level + 1. For example, chapter 1 with 2 gives
		// 19 + 3 = 22.
		int levelNumber = (battleScreen.getChapter() * 19) + (battleScreen.getLevel() + 1);
		return levelNumber;
	}

}
