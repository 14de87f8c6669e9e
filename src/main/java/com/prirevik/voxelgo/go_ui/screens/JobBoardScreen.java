/*
 * Shows the user's posted mercenaries and the remaining hire slots. buildUi decides whether the
 * cached hire list can be reused or must be requested again. While the list is loading, refresh
 * draws only a loading panel, and handleInput takes the server's HeroesForHire reply, clears the
 * loading state and rebuilds the screen. A full refresh shows the user's mercenary gold, then the
 * user's own entries followed by empty slots up to four, two per row, each drawn by
 * RewardSlotWidget.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class JobBoardScreen extends HeaderScrollScreen {
	// the full list of mercenaries
	HeroesForHire jobBoard = new HeroesForHire();
	// set this to true when waiting for the server response
	private boolean loading = false;

	public JobBoardScreen() {
		super("JobBoardScreen", UiResources.jobBoardTitle);
	}

	@Override
	public final void buildUi() {
		super.buildUi();

		HeroesForHire data = this.gameContext.getCachedHeroesForHire();

		// The cache is reused only if it exists and belongs to the user's current guild; joining a
		// different guild forces a reload.
		boolean needToLoadData = data == null || data.guildID != this.gameContext.getUser().getGuildId();

		if (!needToLoadData) {
			for (MercenaryHeroData candidate : data.mercenaries) {
				// Any entry whose post time plus the reset period is already past server time
				// marks the cache as stale. The loop checks every entry rather than stopping at
				// the first stale one.
				if (candidate.postTime + MercenaryHelper.mercenaryResetMillis < TimeUtil.serverNow()) {
					needToLoadData = true;
				}
			}
		}

		if (needToLoadData) {
			this.loading = true;

			// The reply arrives later through handleInput, which ends the loading state.
			ServerRequests.getHeroesForHire(true);
		} else {
			this.loading = false;
			this.jobBoard = this.gameContext.getCachedHeroesForHire();
		}
	}

	@Override
	public final void refresh() {
		// The table is cleared on each refresh so that calls made before and after loading do not
		// stack their widgets.
		this.pinnedTable.clearChildren();
		this.pinnedTable.top();

		HeadingRow mercenariesPanel = new HeadingRow(this.skin, UiResources.mercenariesHeading);

		mercenariesPanel.add(com.prirevik.voxelgo.go_ui.WidgetFactory
				.contentLabelAligned(UiResources.mercenariesInfo, 14, 8)).expandX().fillX().pad(UiIconPaths.scaleDp(10.0F))
				.padBottom(UiIconPaths.scaleDp(5.0F));
		this.pinnedTable.add(mercenariesPanel).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0F))
				.padRight(UiIconPaths.scaleDp(10.0F));
		this.pinnedTable.row();

		// While loading, only the heading and a loading panel are shown; the gold row and slots
		// wait for handleInput.
		if (this.loading) {
			Stack mercenariesArea = WidgetFactory.sunkenPanel(this.skin);
			mercenariesArea.add(com.prirevik.voxelgo.go_ui.WidgetFactory
					.centered(com.prirevik.voxelgo.go_ui.WidgetFactory
							.contentLabel(UiResources.loadingMessage)));
			this.pinnedTable.add(mercenariesArea).expand().fill().pad(UiIconPaths.scaleDp(10.0F));

			return;
		}

		int mercenaryGold = MercenaryHelper.getMercenaryGold((Player) this.player);

		Table moneyTable = new Table();

		DistanceFieldLabel costPref1 = WidgetFactory.defaultLabel(UiResources.mercenaryGoldLabel);
		Image costPref2 = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)),
				Scaling.fit);
		Label costPref3 = WidgetFactory
				.contentLabel(UiIconPaths.formatCompact((long) mercenaryGold));

		moneyTable.add(costPref1);
		// The currency icon is sized to 1.2 times the amount label's preferred height, so it
		// scales with the text.
		moneyTable.add(costPref2).size(costPref3.getPrefHeight() * 1.2F).padLeft(UiIconPaths.scaleDp(5.0F));
		moneyTable.add(costPref3).expandX().left().padLeft(UiIconPaths.scaleDp(3.0F));
		// The gold row goes on its own row inside the heading panel, below the info text.
		mercenariesPanel.row();
		mercenariesPanel.add(moneyTable).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F))
				.padBottom(UiIconPaths.scaleDp(5.0F));

		List<MercenarySlot> slots = new ArrayList<MercenarySlot>();

		int openSlots = 0;

		// Only entries owned by the current user become filled slots. Their expiry uses the same
		// post-time-plus-reset sum that buildUi checks.
		for (MercenaryHeroData candidate : this.jobBoard.mercenaries) {
			if (candidate.ownerID == this.gameContext.getUser().getId()) {
				MercenarySlot slot = new MercenarySlot(this, (byte) 0);

				slot.mercenary = candidate;
				slot.expiryTime = candidate.postTime + MercenaryHelper.mercenaryResetMillis;

				slots.add(slot);

				openSlots++;
			}
		}

		// Empty slots are added until there are four in total. Each one records the VIP level at
		// which the hall allows openSlots + 1 heroes; for example, with one posted entry, the
		// added slots hold the levels for 2, 3 and 4. If the user already has four or more
		// entries, no empty slots are added.
		while (openSlots < 4) {
			int slotLimit = VIPStats.findLevelForValue(BonusType.MERCENARY_HALL_HEROES, openSlots + 1);

			MercenarySlot slot = new MercenarySlot(this, (byte) 0);
			slot.slotLimit = slotLimit;

			slots.add(slot);

			openSlots++;
		}

		Table listTable = new Table();

		// Each slot is given half of the screen width minus 30 dp, so two slots fit in a row. For
		// example, a 1000 px width with 30 dp equal to 60 px gives 470 px per slot.
		float thirdWidth = 0.5F * (UiIconPaths.widthPercent(100.0F) - UiIconPaths.scaleDp(30.0F) + 0.0F);

		for (int i = 0; i < slots.size(); i++) {
			// Every even index starts a new row, which pairs the slots as 0–1, 2–3 and so on.
			if (i % 2 == 0) {
				listTable.row();
			}

			RewardSlotWidget widget = new RewardSlotWidget(this, this.skin, slots.get(i));

			listTable.add(widget).expand().size(thirdWidth).padBottom(UiIconPaths.scaleDp(10.0F));
		}

		this.pinnedTable.add(listTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
		this.pinnedTable.row();
	}

	@Override
	public final boolean handleInput(Message msg) {
		// A hire list reply replaces the board and ends loading; any other message is passed to
		// the superclass.
		if (msg instanceof HeroesForHire) {
			this.jobBoard = (HeroesForHire) msg;
			this.loading = false;

			this.refresh();

			return true;
		}

		return super.handleInput(msg);
	}
}
