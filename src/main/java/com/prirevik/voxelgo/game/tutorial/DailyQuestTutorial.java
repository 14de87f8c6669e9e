/*
 * Teaches claiming the reward of daily quest 25. Once that quest is claimable, the player is
 * pointed from the main menu or campaign screen to the quests screen, then at the claim button,
 * then through two dialogs. handleEvent advances the step from screen views, the claim button
 * press and tap-to-continue events. addHints and addButtons show the pointer for the current step,
 * and steps 1 and 2 re-check QuestManager.isQuestClaimable(25, player) so nothing is highlighted
 * once that quest cannot be claimed.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.DailyQuestsScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

public final class DailyQuestTutorial extends TutorialStep {

	public DailyQuestTutorial() {
		super();
	}

	@Override
	public TutorialType getType() {
		return TutorialType.DAILY_QUEST;
	}

	@Override
	public void reset() {}

	@Override
	public void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType, Map<TutorialEventKey, Object> params) {
		int step = progress.getStep();
		switch (eventType) {
			case VIEW_SCREEN:
				BaseScreen screen = (BaseScreen) params.get(TutorialEventKey.SCREEN);
				if (step == 0) {
					if (screen instanceof MainMenuScreen
						|| screen instanceof CampaignScreen) {
						if (QuestManager.isQuestClaimable(25, player)) {
							setProgressIfChanged(player, progress, 1);
							// break leaves the switch, so a step-0 view of these screens skips the
							// quests-screen check below.
							break;
						}
					}
				}

				// step < 2 lets step 0 jump straight to 2 when the quests screen itself is opened
				// while quest 25 is claimable.
				if (step < 2) {
					if (screen instanceof DailyQuestsScreen) {
						if (QuestManager.isQuestClaimable(25, player)) {
							setProgressIfChanged(player, progress, 2);
						}
					}
				}
				break;
			case BUTTON_PRESSED:

				String buttonID = (String) params.get(TutorialEventKey.TYPE);
				if (step == 2) {
					// The claim button id is the target name followed by the quest number,
					// QUEST_ROW_CLAIM_REWARD25, the same number set as the trigger index in
					// addButtons.
					if ((TutorialTarget.QUEST_ROW_CLAIM_REWARD.name() + "25").equals(buttonID)) {
						setProgressIfChanged(player, progress, 3);
					}
				}
				break;
			case GENERIC_TAP_TO_CONTINUE:
				// Both ifs test the step read before the event, so one tap moves only from 3 to 4
				// or from 4 to 5.
				if (step == 3) {
					setProgressIfChanged(player, progress, 4);
				}
				if (step == 4) {
					setProgressIfChanged(player, progress, 5);
				}
				break;
		}
	}

	@Override
	public int getStepCount() {
		return 5;
	}

	@Override
	public boolean isStepSatisfied(Player player, TutorialProgress progress, int step) {
		// Reports the DAILY_QUEST action as satisfied only at step 1.
		return progress.getStep() == 1 && step == ActionType.DAILY_QUEST;
	}

	@Override
	public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
		int step = progress.getStep();
		switch (step) {
			case 1:
				if (isCurrentScreen(CampaignScreen.class) && !isBlockedByModal() && QuestManager.isQuestClaimable(25, player)) {
					addHint(hints, "CAMPAIGN_OPEN_QUESTS");
				}

				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal() && QuestManager.isQuestClaimable(25, player)) {
					addHint(hints, "OPEN_QUESTS");
				}
				break;
			case 2:
				// Step 2 does not check for a blocking modal, unlike steps 1, 3 and 4.
				if (isCurrentScreen(DailyQuestsScreen.class) && QuestManager.isQuestClaimable(25, player)) {
					addHint(hints, "CLAIM_REWARD");
				}
				break;
			case 3:
				// The dialog steps add no button; they are left only through
				// GENERIC_TAP_TO_CONTINUE.
				if (isCurrentScreen(DailyQuestsScreen.class) && !isBlockedByModal()) {
					this.addHintForced(hints, "DIALOG_1", HintAlignment.PRIMARY);
				}
				break;
			case 4:
				if (isCurrentScreen(DailyQuestsScreen.class) && !isBlockedByModal()) {
					this.addHintForced(hints, "DIALOG_2", HintAlignment.PRIMARY);
				}
		}
	}

	@Override
	public void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands) {
		int step = progress.getStep();
		switch (step) {
			case 1:
				// On the campaign screen the pointer goes to BACK_BUTTON; on the main menu it goes
				// to MAIN_MENU_QUESTS.
				if (isCurrentScreen(CampaignScreen.class) && !isBlockedByModal() && QuestManager.isQuestClaimable(25, player)) {
					commands.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}

				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal() && QuestManager.isQuestClaimable(25, player)) {
					commands.add(new TutorialTrigger(TutorialTarget.MAIN_MENU_QUESTS));
				}
				break;
			case 2:
				if (isCurrentScreen(DailyQuestsScreen.class) && QuestManager.isQuestClaimable(25, player)) {
					TutorialTrigger trigger = new TutorialTrigger(TutorialTarget.QUEST_ROW_CLAIM_REWARD);
					trigger.setIndex(25);
					commands.add(trigger);
				}
				break;
		}
	}

	@Override
	public int getPriority() {
		return 1;
	}
}
