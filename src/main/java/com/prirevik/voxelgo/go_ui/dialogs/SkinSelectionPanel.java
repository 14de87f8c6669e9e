/*
 * Builds a dialog with two sections for one hero: a scrolling grid of skin portraits on top and,
 * when enabled, a grid of prestige items below. Each section sits in a Container, so after a
 * choice the listeners can swap in a freshly built panel through setActor. Every build reads
 * ownership, the equipped skin and the stance from the current user, and choices are sent out
 * through the controller.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.prestige.PrestigeItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.CheckableItemWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class SkinSelectionPanel extends BaseDialog {
	/**
	 * Read by buildSkinButton and by the listeners, so it must be set before either panel is
	 * built.
	 */
	UnitType hero;
	Container<WidgetGroup> prestigeContainer;
	Container<WidgetGroup> skinContainer;
	/**
	 * May be null, in which case SkinSelectListener skips its work.
	 */
	SelectionCallback controller;
	private LootItemKind baseSkin;
	private Table contentTable10;

	public SkinSelectionPanel(UnitType heroType, LootItemKind baseSkin, SelectionCallback controller) {
		super(UiResources.HERO_SKINS_TITLE);

		this.controller = controller;
		this.baseSkin = baseSkin;
		hero = heroType;

		// hero is assigned above this line because buildSkinButton reads the field, not the method
		// parameter.
		prestigeContainer = new Container<>(buildPrestigePanel(hero));
		prestigeContainer.fill();

		skinContainer = new Container<>(buildSkinPanel(hero));
		skinContainer.fill();

		contentTable10 = new Table();
		contentTable10.add(skinContainer).padTop(UiIconPaths.scaleDp(20f)).expandX().fillX();
		contentTable10.row();
		contentTable10.add(prestigeContainer).padBottom(UiIconPaths.scaleDp(20f)).padTop(UiIconPaths.scaleDp(20f)).expandX().fillX();
		// Caps the two sections together at 320dp tall.
		bottomTable.add(contentTable10).maxHeight(UiIconPaths.scaleDp(320f)).padLeft(UiIconPaths.scaleDp(10f)).padRight(UiIconPaths.scaleDp(10f));
	}

	/**
	 * Returns an empty table unless prestige items are enabled and isHiddenFromRoster is true for
	 * the hero. Otherwise it returns a sunken panel with a heading laid over a grid of items.
	 */
	WidgetGroup buildPrestigePanel(UnitType hero) {
		Table result = new Table();

		// Prestige items disabled: return an empty table
		if (!ContentHelper.getContentStats().isPrestigeItemsEnabled()) {
			return result;
		}
		if (UnitStats.isHiddenFromRoster(hero)) {
			Table content = new Table();
			// This empty cell adds 10dp of space at the top. It holds no actor, so it is not
			// counted in the wrap check below.
			content.add().height(UiIconPaths.scaleDp(10));
			content.row();

			Table headingTable = new Table();

			// Negative top padding shifts the heading up by 10dp within the stack.
			headingTable.add(WidgetFactory.headingLabelSized(UiResources.PRESTIGE_HEADER, 16)).expand().top().padTop(UiIconPaths.scaleDp(-10f));

			Stack stack = WidgetFactory.sunkenPanel(skin);
			stack.add(content);
			stack.add(headingTable);

			result.add(stack).expandX().fillX();

			// Defaults are set after the spacer cell, so only the item cells get 5dp of side
			// spacing.
			content.defaults().spaceLeft(UiIconPaths.scaleDp(5f)).spaceRight(UiIconPaths.scaleDp(5f));

			for (PrestigeItemType type : PrestigeItemType.getValues()) {
				CheckableItemWidget flagWidget = new CheckableItemWidget(skin, type);
				boolean skinUnlocked = SupportUtils.game.getUser().hasUnitTalent(hero, type);
				Hero heroData = SupportUtils.game.getUser().getUnitData(hero);
				// The badge marks the item that matches the hero's current stance.
				flagWidget.setBadgeVisible(hero != null && heroData.getStance() == type);
				// Locked items show the icon in its checked state and owned items show the check
				// mark; both follow from one hasUnitTalent result.
				flagWidget.setIconChecked(!skinUnlocked);
				flagWidget.setCheckVisible(skinUnlocked);
				flagWidget.addListener(new ItemSelectListener(this, type, hero));

				Table contentTable = new Table();
				contentTable.add(flagWidget).size(UiIconPaths.scaleDp(60f)).expand().top();

				// A cost appears only for locked, non-default items, so the DEFAULT item never
				// shows a price.
				if (!skinUnlocked && type != PrestigeItemType.DEFAULT) {
					LootItemKind stoneKind = UnitStats.getStoneCost(hero);
					int cost = PrestigeItemStats.getStoneCost(type);

					Table costTable = new Table();

					ItemSlot2 slot = new ItemSlot2(skin, stoneKind);
					costTable.add(slot).size(UiIconPaths.scaleDp(30f));

					// The count turns red when the user holds fewer stones than the cost, for
					// example 30 owned against a cost of 50.
					String costColor = SupportUtils.game.getUser().getItemCount(stoneKind) < cost ? "red" : "white";
					Label costLabel = WidgetFactory.headingLabelColored(UiIconPaths.formatCompactPrecise(cost), 12, costColor);

					costTable.add(costLabel).expand().bottom().left().padLeft(UiIconPaths.scaleDp(-15f));
					// The cost overlay takes no touches, even where its -20dp pad overlaps it with
					// the item above.
					costTable.setTouchable(Touchable.disabled);

					contentTable.row();
					contentTable.add(costTable).padTop(UiIconPaths.scaleDp(-20f));
				}

				Table nextCellTable = new Table();

				nextCellTable.add(contentTable);
				nextCellTable.row();

                if (type == PrestigeItemType.DEFAULT) {
					nextCellTable.add(WidgetFactory.contentLabelAligned(UiResources.DEFAULT_LABEL, 12, Align.center)).expandX().fillX();
                } else {
					nextCellTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.wingsName(type), 12, Align.center)).expandX().fillX();
				}

				content.add(nextCellTable).top();

				// Wraps after every fourth item cell.
				if (content.getChildren().size % 4 == 0) {
					content.row();
				}

			}
		}
		return result;
	}

	/**
	 * Orders portraits as default first, then one hollow variant, then one base variant, then the
	 * remaining available skins in LootItemKind order. The portraits sit four per row in a scroll
	 * pane that scrolls only vertically, with a heading laid over it.
	 */
	WidgetGroup buildSkinPanel(UnitType hero) {
		Table content = new Table();
		content.defaults().spaceLeft(UiIconPaths.scaleDp(5f)).spaceRight(UiIconPaths.scaleDp(5f));

		// Default skin entry

		Table defaultSkinTable = new Table();
		defaultSkinTable.add(buildSkinButton(LootItemKind.DEFAULT)).size(UiIconPaths.scaleDp(70f)).top();
		defaultSkinTable.row();
		defaultSkinTable.add(WidgetFactory.contentLabelAligned(UiResources.DEFAULT_LABEL, 12, Align.center)).expand().fillX().top();

		content.add(defaultSkinTable).top();

		LootItemKind[] values = LootItemKind.cachedValues();

		List<LootItemKind> selection = new ArrayList<>();
		LootItemKind hollowSkinType = null;
		LootItemKind base = null;
		for (LootItemKind type : values) {
			if (!SkinUtil.isAvailableForHero(type, hero)) {
				continue;
			}
			// Skins are sorted by enum name. Under HOLLOW_KING, only names containing
			// "_HOLLOW_KING_HOLLOW" count as hollow and names containing "_BASE" count as base.
			// Elsewhere any "_HOLLOW" is hollow, then "_BASE" is base. When several names match,
			// the last one in enum order is kept.
			if (type.name().contains("HOLLOW_KING")) {
				if (type.name().contains("_HOLLOW_KING_HOLLOW")) {
					hollowSkinType = type;
				} else if (!type.name().contains("_BASE")) {
					selection.add(type);
				} else {
					base = type;
				}
			} else if (type.name().contains("_HOLLOW")) {
				hollowSkinType = type;
			} else if (type.name().contains("_BASE")) {
				base = type;
			} else {
				selection.add(type);
			}
		}

		if (hollowSkinType != null) {
			Table nextCellTable = new Table();
			nextCellTable.add(buildSkinButton(hollowSkinType)).size(UiIconPaths.scaleDp(70f)).top();
			nextCellTable.row();
			nextCellTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemNamePlain(hollowSkinType), 12, Align.center)).expand().top().fillX();

			content.add(nextCellTable).top();

			// The default cell is already a child, so the count starts at 1: default, hollow, base
			// and one more skin fill the first row of four.
			if (content.getChildren().size % 4 == 0) {
				content.row();
			}
		}

		if (base != null) {
			Table nextCellTable = new Table();
			nextCellTable.add(buildSkinButton(base)).size(UiIconPaths.scaleDp(70f)).top();
			nextCellTable.row();
			nextCellTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemNamePlain(base), 12, Align.center)).expand().top().fillX();

			content.add(nextCellTable).top();

			if (content.getChildren().size % 4 == 0) {
				content.row();
			}
		}

		for (LootItemKind type : selection) {
			Table nextCellTable = new Table();
			nextCellTable.add(buildSkinButton(type)).size(UiIconPaths.scaleDp(70f)).top();
			nextCellTable.row();
			nextCellTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemNamePlain(type), 12, Align.center)).expand().top().fillX();

			content.add(nextCellTable).top();

			if (content.getChildren().size % 4 == 0) {
				content.row();
			}
		}

		content.row();
		content.defaults().reset();
		content.defaults().spaceLeft(UiIconPaths.scaleDp(10f)).spaceRight(UiIconPaths.scaleDp(10f)).top();
		ScrollPane scroll = new ScrollPane(content);
		// Horizontal scrolling is off and vertical scrolling is on, with no overscroll on either
		// axis.
		scroll.setScrollingDisabled(true, false);
		scroll.setOverscroll(false, false);

		Table topContent = new Table();
		// Stays at least 130dp tall even when the grid needs less.
		topContent.add(scroll).expandX().fillX().minHeight(UiIconPaths.scaleDp(130));

		Table finalHeadingTable = new Table();

		Label heading = WidgetFactory.headingLabelSized(UiResources.SKINS_HEADER, 16);
		finalHeadingTable.add(heading).padTop(UiIconPaths.scaleDp(-10f)).expand().top();

		Stack stack = WidgetFactory.sunkenPanel(skin);
		stack.add(topContent);
		stack.add(finalHeadingTable);

		return stack;
	}

	/**
	 * Wraps a portrait in a BounceStack. Only DEFAULT, or a kind the user holds at least one of,
	 * gets a click listener here; any other kind has its icon hidden. The highlight marks the skin
	 * the hero has equipped.
	 */
	private Stack buildSkinButton(LootItemKind kind) {
		BounceStack stack = new BounceStack();
		HeroPortrait heroPortrait = new HeroPortrait(this, skin, hero, kind, this);
		stack.add(heroPortrait);

		if (kind == LootItemKind.DEFAULT || SupportUtils.game.getUser().getItemCount(kind) > 0) {
			stack.addListener(new SkinSelectListener(this, heroPortrait));
		} else {
			heroPortrait.hideIcon(true);
		}

		if (SupportUtils.game.getUser().getUnitData(hero).getEquipment() == kind) {
			heroPortrait.showHighlight(true);
		}
		return stack;
	}
}
