/*
 * Previews raising every skill slot of a hero to the maximum star count and starts that upgrade.
 * The constructor sets each non-null slot of a hero copy to the maximum while adding up the stars
 * gained. It then lists the positive costs, the current slots, and a one-time stat and star
 * preview, and wires the button to UpgradeClickListener. That listener calls
 * navigateToMissingResource before it opens the cost prompt.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.InfoPanel;
import com.prirevik.voxelgo.go_ui.widgets.ItemCell2;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;
import java.util.Map;

public final class EnchantUpgradeDialog extends BaseDialog {

	UnitData hero;
	
	private UnitData workingStats;
	/**
	 * Total stars added across all slots by going to the maximum; the after count in the star
	 * preview uses it.
	 */
	private int gainedLevels = 0;
	
	private Table statTable;
	
	public EnchantUpgradeDialog(UnitData hero) {
		super(UiResources.enchantTitle);
		this.hero = hero;
		workingStats = hero.copy();
		
		for (SlotNumber slot : SlotNumber.cachedValues()) {
			if (workingStats.getSkillSlot(slot) != null) {
				// Adds each slot's shortfall: with a maximum of 5, slots at 2 and 4 add 3 + 1 = 4.
				gainedLevels  += EnchantmentStats.getMaxStars() - workingStats.getSkillSlot(slot).getCount();
				workingStats.getSkillSlot(slot).setCount(EnchantmentStats.getMaxStars());
			}
		}
		
		workingStats.recalculate();
		
		
		// Stays green unless some cost exceeds what the user holds; the listener is attached
		// either way and rechecks through navigateToMissingResource.
		StandardButtonStyle state = StandardButtonStyle.GREEN;
		
		statTable = new Table();
		statTable.pad(UiIconPaths.scaleDp(5));
		Stack statPanel = WidgetFactory.sunkenPanel(this.skin);
		statPanel.add(statTable);
		
		Map<ResourceType, Long> costs = RewardSource.computeEnchantCost(SupportUtils.game.getUser(), hero);
		
		Table resourceTable = new Table();
		for (Map.Entry<ResourceType, Long> entry : costs.entrySet()) {
			// Zero-cost resources get no row; a cost above what the user holds shows in red and
			// turns the button grey.
			if (entry.getValue() > 0) {
				DistanceFieldLabel label = WidgetFactory.headingLabelColored(UiIconPaths.formatFull(entry.getValue()), 18, SupportUtils.game.getUser().getResource(entry.getKey()) < entry.getValue() ? "red" : "white");
				
				resourceTable.add(UiIconPaths.createLabeledIconRow(this.skin, UiIconPaths.getCurrencyIcon(entry.getKey()), entry.getValue(), label, false));
				resourceTable.row();
				if (SupportUtils.game.getUser().getResource(entry.getKey()) < (Long)entry.getValue()) {
					state = StandardButtonStyle.GRAY;
				}
			}
		}

		Table currentEnchants = new Table();
		

		// Lays out three InfoPanels per row: the child count is checked right after each add, so a
		// row break follows the third, sixth and so on.
		for (ClientStateData skill : hero.getSkillSlots()) {
			currentEnchants.add(new InfoPanel(this.skin, skill)).size(UiIconPaths.scaleDp(50)).space(UiIconPaths.scaleDp(10));
			if (currentEnchants.getChildren().size % 3 == 0) {
				currentEnchants.row();
			}
		}
		

		
		Button enchantButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.enchantTitle, state);
		enchantButton.addListener(new UpgradeClickListener(this, hero));
		
		// The summary text is formatted with the star maximum and the hero's unit name.
		this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.enchantSummaryFormat.format(EnchantmentStats.getMaxStars(), DisplayStringUtil.unitName(hero.getUnitType())), 16, Align.center)).expandX().fillX();
		this.topTable.row();
		this.topTable.add(currentEnchants).space(UiIconPaths.scaleDp(10));
		this.topTable.row();
		this.topTable.add(statPanel).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).space(UiIconPaths.scaleDp(10));
		this.topTable.row();
		this.topTable.add(resourceTable).space(UiIconPaths.scaleDp(10));
		this.topTable.row();
		this.topTable.add(enchantButton).minWidth(UiIconPaths.scaleDp(100));
		
		
		// The stat comparison is built only once, because this dialog has no slider that changes
		// the target.
		float firstStat, secondStat;
		statTable.clearChildren();
		for (ItemStat stat : EnumSet.of(ItemStat.MAX_HP, ItemStat.ATTACK_DAMAGE)) {
			firstStat = hero.getStat(stat);
			workingStats.recalculate();
			secondStat = workingStats.getStat(stat);
			
			// Rows appear only for stats that change and are positive on at least one side; values
			// are truncated to int.
			if ((firstStat > 0 || secondStat > 0) && firstStat != secondStat) {
				ItemCell2 firstCell = new ItemCell2(this.skin, stat);
				firstCell.setText(UiIconPaths.formatFull((int)firstStat));
				ItemCell2 secondCell = new ItemCell2(this.skin, stat);
				secondCell.setText(UiIconPaths.formatFull((int)secondStat));
				statTable.add(firstCell).left();
				statTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit)).size(UiIconPaths.scaleDp(40)).expandX();
				statTable.add(secondCell).left();
				statTable.row();
			}
		}
		
		int level = RewardSource.getTotalEnchantLevel(SupportUtils.game.getUser());
		StarCounterWidget before = new StarCounterWidget(this.skin, "common/common/icon_star");
		before.setStarCount(level, false);
		StarCounterWidget after = new StarCounterWidget(this.skin, "common/common/icon_star");
		// The after count is the user's current total plus gainedLevels: a total of 10 with 4
		// gained shows 14.
		after.setStarCount(gainedLevels + level, false);
		statTable.add(before).left();
		statTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit)).size(UiIconPaths.scaleDp(40)).expandX();
		statTable.add(after).left();
		statTable.row();
	}
	
	/**
	 * Header resources passed to BaseDialog.
	 */
	@Override
	protected EnumSet<ResourceType> getHeaderResources() {
		return EnumSet.of(ResourceType.GOLD, ResourceType.EPIC_GEAR_POLISH, ResourceType.EPIC_GEAR_SHINE);
	}

	/**
	 * Recomputes the full cost and, at the first resource the user holds too little of, navigates
	 * there and returns true. It returns false when every cost is affordable, including when the
	 * cost map is empty.
	 */
	boolean navigateToMissingResource() {
		Map<ResourceType, Long> costMap = RewardSource.computeEnchantCost(SupportUtils.game.getUser(), hero);
		for (Map.Entry<ResourceType, Long> entry : costMap.entrySet()) {
			if (SupportUtils.game.getUser().getResource(entry.getKey()) < entry.getValue()) {
				UiNavHelper.navigateToResource(entry.getKey());
				return true;
			}
		}
		
		return false;
	}
}
