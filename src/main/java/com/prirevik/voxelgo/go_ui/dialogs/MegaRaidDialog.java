/*
 * Shows how many raids each mode can run at once and lets the player pick how many reset items to
 * spend, then runs every raid in one batch. A slider and plus/minus buttons set the item count.
 * Each change goes through refreshView, which rebuilds the per-mode counts, the count label and a
 * new raid button bound to that count. That button calls raid, either directly or after
 * confirmation. raid spends the items, rolls rewards for each open mode, sends one combined
 * message and opens the results screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.MegaRaidResultsScreen;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidDifficultyMode;
import com.prirevik.voxelgo.network.messages.RaidDifficultyModeInfo;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MegaRaidDialog extends BaseDialog {

	/**
	 * Holds the per-mode raid count rows; each refreshView clears and refills it.
	 */
	private Table rewardTable = new Table();
	/**
	 * Holds only the current raid button, whose listener carries the count that was selected last.
	 */
	private Table raidButtonHolder = new Table();
	private Label countLabel = WidgetFactory.buttonLabelColored("", 16, "white");

	public MegaRaidDialog(Set<BattleMode> raidModes, LootItemKind resetItem, EventBonusManager eventManager) {
		super(UiResources.megaRaidTitle);
		// Running with a count of zero first gives the tables and label content before the layout
		// below places them.
		refreshView(raidModes, eventManager, resetItem, 0);
		Table buttons = new Table();
		// The slider runs from 0 to the number of reset items owned at construction, in whole
		// steps. Its range is set only here.
		final Slider countSlider = WidgetFactory.sliderWidget(0, SupportUtils.game.getUser().getItemCount(resetItem), 1, this.skin);
		countSlider.setValue(0.0f);
		// This listener refreshes the view on each value change, including changes made by the
		// plus and minus buttons through setValue.
		countSlider.addListener(new RaidSliderListener(this, raidModes, eventManager, resetItem, countSlider));
		Button plusButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
		plusButton.addListener(new SliderStepUpListener(this, plusButton, resetItem, countSlider));
		Button minusButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
		minusButton.addListener(new SliderStepDownListener(this, minusButton, resetItem, countSlider));
		buttons.add(this.countLabel).colspan(3);
		buttons.row();
		buttons.add(minusButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(plusButton.getStyle().up, UiIconPaths.iconScale));
		buttons.add(countSlider).width(UiIconPaths.scaleDp(120.0f));
		buttons.add(plusButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(plusButton.getStyle().up, UiIconPaths.iconScale));
		ItemSlot2 itemSlot = new ItemSlot2(this.skin, resetItem, SupportUtils.game.getUser().getItemCount(resetItem));
		itemSlot.setDetailsEnabled(true);
		Table itemRow = new Table();
		itemRow.add(itemSlot).size(UiIconPaths.scaleDp(50.0f));
		itemRow.add(buttons);
		this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.megaRaidDescription, 14, 1)).width(UiIconPaths.widthPercent(75.0f)).expandX().fillX();
		this.topTable.row();
		this.topTable.add(WidgetFactory.buttonLabelColored(UiResources.megaRaidAvailableRaids, 16, "white")).padTop(UiIconPaths.scaleDp(30.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
		this.topTable.row();
		this.topTable.add(this.rewardTable).left().padLeft(UiIconPaths.scaleDp(30.0f));
		this.topTable.row();
		this.topTable.add(WidgetFactory.buttonLabelColoredAligned(UiResources.megaRaidUseItemPrompt.format(DisplayStringUtil.itemNamePlain(resetItem)), 16, "white", 1)).width(UiIconPaths.widthPercent(75.0f)).padTop(UiIconPaths.scaleDp(30.0f)).expandX().fillX();
		this.topTable.row();
		this.topTable.add(itemRow).padTop(UiIconPaths.scaleDp(5.0f));
		this.topTable.row();
		this.topTable.add(this.raidButtonHolder).padTop(UiIconPaths.scaleDp(30.0f));
	}

	/**
	 * Sums the raids GameModes.getAvailableCounts reports for checkCount items across all given
	 * modes. Any positive total returns true; an empty map or all zeros returns false.
	 */
	private static boolean canRaid(int checkCount, Set<BattleMode> raidModes, EventBonusManager eventManager) {
		int total = 0;
		for (Map.Entry<BattleMode, Integer> e : GameModes.getAvailableCounts(SupportUtils.game.getUser(), raidModes, checkCount, eventManager).entrySet()) {
			total += e.getValue().intValue();
		}
		if (total > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Runs raidCount + 1 passes over the modes. The first pass uses the chances left now. Each
	 * later pass first spends one reset item and logs a reset entry in the outgoing message. For
	 * example, raidCount 2 makes three passes and spends two items.
	 */
	void raid(int raidCount, Set<BattleMode> raidModes, EventBonusManager eventManager, LootItemKind resetItem) throws ClientErrorException {
		PlayerData player = SupportUtils.game.getUser();
		// This check runs before any item is used, so a raid with nothing to do spends nothing and
		// throws MEGA_RAID_NOTHING_TO_RAID naming the reset item.
		if (!canRaid(raidCount, raidModes, eventManager)) {
			throw new ClientErrorException(ActionError.MEGA_RAID_NOTHING_TO_RAID, new String[]{DisplayStringUtil.itemNamePlain(resetItem)});
		}
		List<RaidOutcome> outcomes = new ArrayList<>();
		RaidDifficultyMode raidMessage = new RaidDifficultyMode();
		List<RewardDrop> allRewards = new ArrayList<>();
		List<RewardDrop> totalBonusRewards = new ArrayList<>();
		for (int i = 0; i <= raidCount; i++) {
			// every pass after the first consumes one reset item
			if (raidCount > 0 && i > 0) {
				ItemUsage.useItem(player, SupportUtils.game.getGuild(), resetItem, 1);
				RaidDifficultyModeInfo resetRaidInfo = new RaidDifficultyModeInfo();
				resetRaidInfo.resetItem = resetItem;
				raidMessage.raids.add(resetRaidInfo);
			}
			Iterator<BattleMode> modeIterator = raidModes.iterator();
			while (modeIterator.hasNext()) {
				BattleMode raidMode = modeIterator.next();
				// Each mode raids at its highest unlocked tier, and only if the mode is available
				// and unlocked at that tier.
				ModeDifficulty tier = GameModes.getHighestUnlockedTier(player, raidMode);
				if (GameModes.isAvailable(raidMode, player, eventManager) && player.isModeUnlocked(raidMode, tier)) {
					String limitKey = GameModes.getPlayCounterKey(raidMode);
					List<RewardDrop> totalRewards = new ArrayList<>();
					// Chances are read again on every pass, after that pass's item use. A mode
					// with no play counter key gets zero and is skipped.
					int remainingChances = limitKey == null ? 0 : DailyLimits.getRemainingChances(player, limitKey, eventManager);
					if (remainingChances > 0) {
						GameModes.validateRaid(player, SupportUtils.game.getGuild(), raidMode, tier, remainingChances, eventManager);
						RaidDifficultyModeInfo raidInfo = new RaidDifficultyModeInfo();
						raidMessage.raids.add(raidInfo);
						raidInfo.gameMode = raidMode;
						// The tier is sent as a 1-based number, so ordinal 0 is sent as 1.
						raidInfo.modeDifficulty = tier.ordinal() + 1;
						RewardSource<?> rewardSource = GameModes.getStats(raidMode).createBattle(player, tier, eventManager);
						// Each remaining chance rolls rewards once from the same source, which is
						// reset between rolls. Each roll is merged into this mode's totals and
						// into the overall list, and is also kept as its own outcome.
						for (int j = 0; j < remainingChances; j++) {
							List<RewardDrop> reward = rewardSource.getRewards();
							AdNetwork.mergeRewards(totalRewards, reward);
							AdNetwork.mergeRewards(allRewards, reward);
							RaidOutcome outcome = new RaidOutcome();
							outcome.loot.addAll(reward);
							outcomes.add(outcome);
							raidInfo.outcomes.add(outcome);
							rewardSource.reset();
						}
						// This mode's merged rewards for all its chances are granted in one call,
						// with the current server time. Any bonus rewards it returns go into the
						// bonus list.
						AdNetwork.mergeRewards(totalBonusRewards, GameModes.grantRaidRewards(player, raidMode, tier, eventManager, remainingChances, totalRewards, TimeUtil.serverNow()));
						player.returnSeed(LootSource.DIFFICULTY_MODE_LOOT);
					}
				}
			}
		}
		// A single message carries every pass and mode, so it is sent only after all passes
		// finish, along with the event times collected here.
		raidMessage.specialEvents.b = eventManager.collectTrackedTimes(raidMessage.specialEvents.c);
		SupportUtils.game.getNetwork().send(raidMessage);
		SupportUtils.game.getScreenManager().showScreen(new MegaRaidResultsScreen(allRewards, totalBonusRewards, eventManager));
	}

	/**
	 * Rebuilds the view for the chosen item count: the per-mode counts, the count label and a new
	 * raid button.
	 */
	void refreshView(Set<BattleMode> raidModes, EventBonusManager eventManager, LootItemKind resetItem, int raidCount) {
		Map<BattleMode, Integer> modeCounts = GameModes.getAvailableCounts(SupportUtils.game.getUser(), raidModes, raidCount, eventManager);
		this.rewardTable.clearChildren();
		for (Map.Entry<BattleMode, Integer> entry : modeCounts.entrySet()) {
			this.rewardTable.add(WidgetFactory.contentLabel(UiResources.megaRaidModeCount.format(DisplayStringUtil.gameModeName(entry.getKey()), entry.getValue()))).left();
			this.rewardTable.row();
		}
		if (SupportUtils.game.getUser().getItemCount(resetItem) > 0) {
			// Shows the chosen and owned counts; the color is green once at least one item is
			// chosen and white at zero.
			this.countLabel.setText(UiResources.megaRaidItemCount.format(Integer.valueOf(raidCount), Integer.valueOf(SupportUtils.game.getUser().getItemCount(resetItem)), raidCount > 0 ? "green" : "white"));
		} else {
			this.countLabel.setText(UiResources.megaRaidNoItems);
		}
		boolean raidReady = true;
		if (GameModes.getRaidBlockReason(SupportUtils.game.getUser(), raidModes, resetItem, eventManager) != null) {
			raidReady = false;
		}
		// Gray only changes the button's look. The listener is attached either way, and raid
		// checks canRaid again when it runs.
		Button raidButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.megaRaidButtonText, (!canRaid(raidCount, raidModes, eventManager) || !raidReady) ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);
		raidButton.addListener(new RaidButtonListener2(this, raidCount, raidModes, eventManager, resetItem));
		// Clearing first leaves a single button, so no older button with a stale count stays in
		// the holder.
		this.raidButtonHolder.clearChildren();
		this.raidButtonHolder.add(raidButton);
	}
}
