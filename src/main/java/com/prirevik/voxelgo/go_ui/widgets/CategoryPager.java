/*
 * Lists the guild shop's entries for one selected category and lets the user step between
 * categories. The constructor lays out a Stack holding itemList and calls refresh, which rebuilds
 * the rows from the game's current guild shop. build returns a separate table of arrow buttons;
 * their click handlers call cycleCategory and then notify a TypeSelectListener. Each row gets a
 * PurchaseClickListener, and a completed purchase calls refresh and then changeListener.
 * cycleCategory only moves the selection and does not rebuild the list itself.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPager extends Table {

	private Table itemList;
	private Stack itemStack;
	private WidgetGroup nextButton;
	/**
	 * Package-visible and reassigned from the game's guild shop on every refresh, so the
	 * constructor argument is replaced at once. cycleCategory reads it to find the categories that
	 * have records.
	 */
	TrackerStoreImpl inventory;
	private WidgetGroup prevButton;
	/**
	 * PurchaseRefreshCallback calls this with a null actor and a null event after a purchase, so
	 * implementations must not rely on either argument.
	 */
	ChangeListener changeListener;
	/**
	 * When null, refresh shows a role-dependent message instead of rows, and cycleCategory leaves
	 * the selection unchanged.
	 */
	ShopCategory selectedCategory;
	private AtlasSkin atlas;

	public CategoryPager(AtlasSkin atlas1, TrackerStoreImpl inventory1, ShopCategory selectedCategory1, ChangeListener changeListener1) {
		atlas = atlas1;
		inventory = inventory1;
		selectedCategory = selectedCategory1;
		changeListener = changeListener1;
		itemStack = new Stack();
		itemList = new Table();
		itemList.defaults().uniformX().expandX().fillX().space(UiIconPaths.scaleDp(10.0F));
		itemList.row();
		itemStack.add(itemList);
		add(itemStack).expand().top();
		refresh();
	}

	/**
	 * Clears the list first so rows do not pile up across calls. With no guild shop the list stays
	 * empty. If the selected category has a record, it shows a count heading and one row per
	 * entry; otherwise it shows a single centered message.
	 */
	final void refresh() {
		itemList.clearChildren();
		inventory = SupportUtils.game.getGuildShop();
		if(inventory == null) {
			return;
		}
		if(selectedCategory != null && inventory.getRecordView(selectedCategory) != null) {
			int numSlots = GuildShopHelper.getInventorySlotCount(inventory, selectedCategory);
			// The heading formats the record's entry count against GuildShopHelper's slot count,
			// for example 3 entries out of 10 slots.
			itemList.add(WidgetFactory.headingLabelSized(UiResources.slotCountFormat.format((inventory.getRecordView(selectedCategory) != null ? inventory.getRecordView(selectedCategory).getEntries().size() : 0), numSlots), 14)).expandX()
					.width(UiIconPaths.widthPercent(81.0F)).left().top();
			itemList.row();
			for(TrackerEntryView next : inventory.getRecordView(selectedCategory).getEntries()) {
				// The same list instance goes to both the row widget and its purchase listener. It
				// stays empty for DEFAULT entries; otherwise it holds HeroProgression's equip
				// targets for the entry's type.
				List relatedItems = new ArrayList();
				if(next.getType() != LootItemKind.DEFAULT) {
					PlayerData playerData = SupportUtils.game.getUser();
					LootItemKind type = next.getType();
					GameClient.getInstance();
					relatedItems.addAll(HeroProgression.findEquipTargets(playerData, type));
				}
				GuildShopItemWidget listItem = new GuildShopItemWidget(this, atlas, next, relatedItems, new PurchaseClickListener(this, next, relatedItems));
				listItem.setTouchable(Touchable.enabled);
				itemList.add(listItem).expand().width(UiIconPaths.widthPercent(81.0F)).top();
				itemList.row();
			}
			itemList.padBottom(UiIconPaths.scaleDp(5.0F));
			return;
		}
		// RULER and CHAMPION get one message and every other role gets another.
		if(SupportUtils.game.getUser().getUserGuildRole() == GuildRole.RULER || SupportUtils.game.getUser().getUserGuildRole() == GuildRole.CHAMPION) {
			itemList.add(WidgetFactory.contentLabelAligned(UiResources.emptyInventoryText, 14, 1)).width(UiIconPaths.widthPercent(75.0F)).expand().center();
		} else {
			itemList.add(WidgetFactory.contentLabelAligned(UiResources.noCategoryMemberText, 14, 1)).width(UiIconPaths.widthPercent(75.0F)).expand().center();
		}
	}

	/**
	 * The caller must place the returned table, because the pager does not add it to itself. Prev
	 * sits on the left and next on the right, each 45 by 50 scaled dp.
	 */
	public final Table build(TypeSelectListener listener) {
		nextButton = WidgetFactory.arrowButton(atlas, false);
		nextButton.addListener(new NextCategoryClick(this, listener));
		prevButton = WidgetFactory.arrowButton(atlas, true);
		prevButton.addListener(new PrevCategoryClick(this, listener));
		Table buttonTable = new Table();
		buttonTable.add(prevButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(-8.0F)).padTop(UiIconPaths.widthPercent(85.0F));
		buttonTable.add(nextButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expandX().fillX().right().padRight(UiIconPaths.scaleDp(-8.0F)).padTop(UiIconPaths.widthPercent(85.0F));
		return buttonTable;
	}

	// Moves the selection forward (direction > 0) or backward through the categories that have a record, wrapping at either end.
	static void cycleCategory(CategoryPager pager, int direction) {
		// Categories are collected in ShopCategory.getValues() order. DEFAULT, COSMETICS and any
		// category without a record in the pager's inventory are skipped.
		ArrayList availableCategories = new ArrayList();
		if(pager.selectedCategory != null) {
			for(ShopCategory next : ShopCategory.getValues()) {
				if(next != ShopCategory.DEFAULT && next != ShopCategory.COSMETICS && pager.inventory.getRecordView(next) != null) {
					availableCategories.add(next);
				}
			}
			// Example with available [GEAR, HEROES, RESOURCES]: forward from RESOURCES (index 2,
			// the last) wraps to GEAR, and backward from GEAR (index 0) wraps to RESOURCES. A
			// selection that is not in the list has index -1, so forward picks the first entry and
			// backward picks the last.
			if(direction > 0) {
				if(availableCategories.indexOf(pager.selectedCategory) >= availableCategories.size() - 1) {
					pager.selectedCategory = (ShopCategory)availableCategories.get(0);
				} else {
					pager.selectedCategory = (ShopCategory)availableCategories.get(availableCategories.indexOf(pager.selectedCategory) + 1);
				}
			} else if(availableCategories.indexOf(pager.selectedCategory) <= 0) {
				pager.selectedCategory = (ShopCategory)availableCategories.get(availableCategories.size() - 1);
			} else {
				pager.selectedCategory = (ShopCategory)availableCategories.get(availableCategories.indexOf(pager.selectedCategory) - 1);
			}
		}
	}

}
