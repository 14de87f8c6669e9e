package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sliding panel on the right edge, opened from the HUD's buffs tab, that lists the player's
 * timed items still in effect (double drops, temporary VIP, stamina regen potions ...) with the
 * time each has left. The list is rebuilt once a second, so an item drops out when it expires.
 */
public final class ExpiringItemsPanel extends SlidingPanel {

	private static final float COLUMN_WIDTH = UiIconPaths.widthPercent(45f);

	private final Table itemsTable;
	private final Map<LootItemKind, Label> timeLabels = new LinkedHashMap<>();
	private float sinceRefresh;

	public ExpiringItemsPanel() {
		super(CollisionUtil.Side.RIGHT);

		this.itemsTable = new Table();
		this.itemsTable.top();

		Stack listStack = new Stack();
		listStack.add(WidgetFactory.whiteSquareRgba(this.skin, 0, 0, 0, 0.8f));
		ScrollPane scroll = new ScrollPane(this.itemsTable);
		scroll.setScrollingDisabled(true, false);
		listStack.add(scroll);

		// The same tab the HUD shows, so tapping it again closes the panel.
		Table tabContainer = new Table();
		float sideInset = UiIconPaths.dp50 + UiIconPaths.getBottomSafeInset();
		Button closeButton = WidgetFactory.buffTabButton(this.skin);
		closeButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ExpiringItemsPanel.this.hide();
			}
		});
		tabContainer.add(closeButton).expand().bottom().right().padBottom(sideInset).width(UiIconPaths.dp40).height(UiIconPaths.dp37);

		Table contentTable = new Table();
		contentTable.add(tabContainer).width(UiIconPaths.dp40).expandY().fillY();
		contentTable.add(listStack).height(UiIconPaths.heightPercent(100f) - UiIconPaths.scaleDp(20f)).top().width(COLUMN_WIDTH);
		this.content.getContent().add(contentTable).expand().fill();

		refresh();
	}

	/**
	 * The timed items whose effect has not ended yet, in item order. The HUD shows its buffs tab
	 * only while this is not empty.
	 */
	public static List<LootItemKind> attachNamedActors() {
		PlayerData player = SupportUtils.game.getUser();
		long now = TimeUtil.serverNow();
		List<LootItemKind> active = new ArrayList<>();
		for (LootItemKind item : LootItemKind.values()) {
			if (ItemUsage.getItemDuration(item) <= 0L) {
				continue;
			}
			if (ItemUsage.getRemainingItemTime(player, item, EventSchedules.getSecondaryConfig()) > now) {
				active.add(item);
			}
		}
		return active;
	}

	/**
	 * Rebuilds one row per active item: icon, name, and the time left.
	 */
	void refresh() {
		this.itemsTable.clearChildren();
		this.timeLabels.clear();
		this.itemsTable.defaults().pad(UiIconPaths.scaleDp(5f));
		for (LootItemKind item : attachNamedActors()) {
			Image icon = new Image(this.skin.getDrawable(UiIconPaths.getItemIconPath(item)), Scaling.fit);
			Label name = WidgetFactory.headingLabelSized(DisplayStringUtil.itemName(item), 14);
			name.setWrap(true);
			Label time = WidgetFactory.contentLabelSized(" ", 12);
			this.timeLabels.put(item, time);

			Table text = new Table();
			text.add(name).expandX().fillX().left();
			text.row();
			text.add(time).expandX().left();

			this.itemsTable.add(icon).size(UiIconPaths.scaleDp(45f));
			this.itemsTable.add(text).expandX().fillX();
			this.itemsTable.row();
			this.itemsTable.add(WidgetFactory.horizontalDivider(this.skin)).colspan(2).expandX().fillX();
			this.itemsTable.row();
		}
		updateTimes();
	}

	private void updateTimes() {
		PlayerData player = SupportUtils.game.getUser();
		long now = TimeUtil.serverNow();
		for (Map.Entry<LootItemKind, Label> entry : this.timeLabels.entrySet()) {
			long end = ItemUsage.getRemainingItemTime(player, entry.getKey(), EventSchedules.getSecondaryConfig());
			entry.getValue().setText(UiResources.timeLeftFormat.format(DisplayStringUtil.durationText(Math.max(0L, end - now))));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		this.sinceRefresh += delta;
		if (this.sinceRefresh >= 1f) {
			this.sinceRefresh = 0f;
			// An item that ran out leaves the list; otherwise only the times move.
			if (attachNamedActors().size() != this.timeLabels.size()) {
				refresh();
			} else {
				updateTimes();
			}
		}
	}

	/**
	 * Redraws the screen's HUD, whose buffs tab hides while this panel is open.
	 */
	@Override
	protected void setOpen(boolean open) {
		BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
		if (screen != null) {
			screen.refreshHud();
		}
	}
}
