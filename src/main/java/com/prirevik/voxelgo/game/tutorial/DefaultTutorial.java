/*
 * A tutorial with no behaviour: events are ignored, no step is ever satisfied, no hints or buttons
 * are produced, and its state is fixed.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

public final class DefaultTutorial extends TutorialStep {

	public DefaultTutorial() {
		super();
	}

	@Override
	public TutorialType getType() {
		return TutorialType.DEFAULT;
	}

	@Override
	public void reset() {
	}

	@Override
	public int getState(TutorialProgress state) {
		// Ignores the given progress, so every player gets TutorialPhase.STEP_TWO.
		return TutorialPhase.STEP_TWO;
	}

	@Override
	public void handleEvent(Player player, TutorialProgress progress, TutorialEventType event, Map<TutorialEventKey, Object> params) {}

	@Override
	public int getStepCount() {
		// Reports a single step, although no event ever moves its progress.
		return 1;
	}

	@Override
	public boolean isStepSatisfied(Player player, TutorialProgress progress, int step) {
		return false;
	}

	@Override
	public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {}

	@Override
	public void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {}

	@Override
	public int getPriority() {
		return 1;
	}
}
