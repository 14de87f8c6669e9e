/*
 * Runs the eleven-step cosmetics tutorial: the player opens the collections screen from the main
 * menu, is walked through its panels by taps and hints, and at step 9 gets five free cosmetic
 * chests, once per account. handleEvent advances the stored step on screen views, taps, tutorial
 * button presses and info-widget displays. addHints and addButtons read the same step to pick the
 * hint text and the element to highlight. The chest grant is recorded in an account flag, so a
 * later screen view, or a replay after the grant, skips the chest dialog and ends at step 11.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.collections.CollectionsScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

final class CosmeticsTutorial extends TutorialStep {

	@Override
	public final int getStepCount() {
		return 11;
	}

	@Override
	public final TutorialType getType() {
		return TutorialType.COSMETICS;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean isStepSatisfied(Player player, TutorialProgress progress, int stepIndex) {
		return false;
	}

	@Override
	public final int getPriority() {
		return 1;
	}

	@Override
	public final void handleEvent(final Player player, final TutorialProgress progress, TutorialEventType eventType,
									Map<TutorialEventKey, Object> data) {
		// Each branch returns right after advancing, so one event moves the tutorial at most one
		// step.
		final int stepIndex = progress.getStep();
		switch (eventType) {
			case VIEW_SCREEN:
				final BaseScreen screen = (BaseScreen)data.get(TutorialEventKey.SCREEN);

				if (stepIndex == 0 && (screen instanceof MainMenuScreen)
						&& UnlockableStats.isUnlocked(UnlockFeature.COSMETICS, player)) {
					setProgressIfChanged(player, progress, 1);
					return;
				}
				if (stepIndex == 1 && (screen instanceof CollectionsScreen)) {
					setProgressIfChanged(player, progress, 2);
					return;
				}
				// Once the chest flag is set, step 10 can also end on any screen view, not only
				// through the dialog's close callback.
				if (stepIndex == 10 && player.getAccountFlagValue(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS) == 1) {
					setProgressIfChanged(player, progress, 11);
				}
				return;

			case GENERIC_TAP_TO_CONTINUE:
				// Taps away from the collections screen are ignored. Steps 5 and 9 are absent here
				// because they wait for an info widget and a button press instead.
				if (!isCurrentScreen(CollectionsScreen.class)) {
					return;
				}
				if (stepIndex == 3) {
					setProgressIfChanged(player, progress, 4);
					return;
				}
				if (stepIndex == 4) {
					setProgressIfChanged(player, progress, 5);
					return;
				}
				if (stepIndex == 6) {
					setProgressIfChanged(player, progress, 7);
					return;
				}
				if (stepIndex == 7) {
					setProgressIfChanged(player, progress, 8);
					return;
				}
				if (stepIndex == 8) {
					setProgressIfChanged(player, progress, 9);
					return;
				}
				if (stepIndex == 10) {
					setProgressIfChanged(player, progress, 11);
				}
				return;

			case BUTTON_PRESSED:
				// Press events carry the target's enum name as a string; events without one are
				// ignored.
				String target = (String)data.get(TutorialEventKey.TYPE);
				if (target == null) {
					return;
				}
				// The same detail-toggle button is used at step 2 and again at step 9.
				if (stepIndex == 2 && target.equals(TutorialTarget.COSMETIC_TOGGLE_DETAIL_BUTTON.name())) {
					setProgressIfChanged(player, progress, 3);
					return;
				}
				if (stepIndex == 9
						&& target.equals(TutorialTarget.COSMETIC_TOGGLE_DETAIL_BUTTON.name())) {
					// the free chests are granted only once per account
					if (player.getAccountFlagValue(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS) == 0) {
						try {
							// A failed grant is only reported silently; the flag is still set
							// below and the tutorial still advances, so the grant is not attempted
							// again on this account.
							ResourceHelper.grantItem(player, LootItemKind.COSMETIC_CHEST, 5, false,
									new String[] { "tutorial" });
						} catch (ClientErrorException e) {
							SupportUtils.game.getPlatform().handleSilentException(e);
						}
						player.setAccountFlagValue(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS, 1);
						// The step goes to 10 before the dialog opens; closing it runs
						// CosmeticsCollectionCallback, which sets 11.
						setProgressIfChanged(player, progress, 10);

						new CosmeticsCollectionDialog(this).show()
								.setCloseCallback(new CosmeticsCollectionCallback(this, player, progress));

						return;
					}

					// Flag already 1: there is no dialog, so the tutorial ends at 11 and the top
					// screen is refreshed with zero delay.
					setProgressIfChanged(player, progress, 11);
					UiIconPaths.runAfterDelay(new CosmeticsRefreshTask(this), 0.0F);
				}
				return;

			case INFO_WIDGET_SHOWN:
				// Step 5 ends when an info widget is shown; at that step addButtons highlights the
				// collection icon.
				if (stepIndex == 5) {
					setProgressIfChanged(player, progress, 6);
				}
				return;
		}

	}

	@Override
	public final void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
		// Forced hints are used only on steps 3, 4, 6, 7 and 8, each advanced by a tap on the
		// collections screen.
		switch (progress.getStep()) {
			case 1:
				if (isCurrentScreen(MainMenuScreen.class) &&
						!isBlockedByModal()) {
					addHint(hints, "INTRO");
				}
				return;

			case 2:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHint(hints, "SETS");
				}
				return;

			case 3:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHintForced(hints, "COLLECTIONS", HintAlignment.DEFAULT);
				}
				return;

			case 4:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHintForced(hints, "REWARDS", HintAlignment.DEFAULT);
				}
				return;

			case 5:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHint(hints, "REWARDS_DETAILS");
				}
				return;

			case 6:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHintForced(hints, "COLLECTIONS_ONE_TIME_PRIZES", HintAlignment.DEFAULT);
				}
				return;

			case 7:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHintForced(hints, "COLLECTION_PERM_BONUS", HintAlignment.DEFAULT);
				}
				return;

			case 8:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHintForced(hints, "COLLECTIONS_POINTS", HintAlignment.DEFAULT);
				}
				return;

			case 9:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHint(hints, "SET_REWARDS");
				}
				return;

			case 10:
				if (isCurrentScreen(CollectionsScreen.class)) {
					addHint(hints, "FREE_CHESTS");
				}
				return;
		}

	}

	@Override
	public final void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
		// The main menu gets a trigger only at step 1; on the collections screen steps 4 and 10
		// get none.
		if (isCurrentScreen(MainMenuScreen.class) &&
				!isBlockedByModal()) {
			if (progress.getStep() == 1) {
				buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_WARDROBE_BUTTON));
			}
		} else if (isCurrentScreen(CollectionsScreen.class)) {
			if (progress.getStep() == 2 || progress.getStep() == 9) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_TOGGLE_DETAIL_BUTTON));
			} else if (progress.getStep() == 5) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_COLLECTION_ICON));
			} else if (progress.getStep() == 3) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_REQ_TABLE));
			} else if (progress.getStep() == 8) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_POINTS));
			} else if (progress.getStep() == 6) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_ONE_TIME_BONUS));
			} else if (progress.getStep() == 7) {
				buttons.add(new TutorialTrigger(TutorialTarget.COSMETIC_PERM_BONUS));
			}
		}
	}
}
