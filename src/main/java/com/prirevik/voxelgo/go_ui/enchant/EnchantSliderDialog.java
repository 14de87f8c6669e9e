/*
 * Lets the user pick a target enchant level for one item slot on a slider, then confirm and pay
 * for it. The constructor starts the slider one star above the item's count and builds the
 * preview, star bar, cost rows and button area, then runs refreshButtons and refreshPreview.
 * SliderChangeListener handles slider drags and the plus and minus buttons: it copies each new
 * level into workingStats, the star bar and the level label, then repeats both refreshes. The
 * apply button goes through confirmEnchant, which either navigates to a missing resource or opens
 * a CostDialog backed by SliderConfirmCallback.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.CostDialog;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ItemCell2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class EnchantSliderDialog extends BaseDialog {

	/**
	 * Holds one cost label per resource in the cost map built at construction; refreshButtons
	 * rewrites their text and colour.
	 */
	private Map<ResourceType, Label> costLabels;
	/**
	 * The package-visible fields below are read and changed by the listeners and the callback in
	 * this package.
	 */
	UnitData hero;
	SlotNumber enchantType;
	StarBar starBar;
	/**
	 * Copy of hero whose enchanted slot holds the slider's level; refreshPreview compares its
	 * stats against hero.
	 */
	UnitData workingStats;
	private Table statTable;
	Label levelLi;
	/**
	 * Its truncated visual value is the target level used for pricing, the preview and the
	 * request.
	 */
	Slider slider;
	/**
	 * Holds the enchant and token buttons; refreshButtons clears and refills it on every call.
	 */
	private Table bottomAligner;
	
	private ClientStateData item;
	
	public EnchantSliderDialog(UnitData hero, ClientStateData item, SlotNumber type) {
		super(UiResources.sliderTitle);
		// Starts one star above the current count, capped at the maximum: with a maximum of 5,
		// count 2 gives 3 and count 5 gives min(6, 5) = 5.
		int count = item.getCount() + 1;
		count = Math.min(count, EnchantmentStats.getMaxStars());
		
		costLabels = new HashMap<ResourceType, Label>();
		
		this.item = item;
		this.hero = hero;
		this.enchantType = type;
		
		ItemSlot2 slot = new ItemSlot2(this.skin, item.getKind());
		
		starBar = new StarBar(skin);
		starBar.setFilledCount(count);
		
		Table topCell = new Table();
		
		workingStats = hero.copy();
		// The preview copy gets the starting level at once, so the first refreshPreview already
		// compares against it.
		workingStats.getSkillSlot(type).setCount(count);
		
		statTable = new Table();
		statTable.pad(UiIconPaths.scaleDp(5));
		Stack statPanel = WidgetFactory.sunkenPanel(skin);
		statPanel.add(statTable);
		
		topCell.add(slot).size(UiIconPaths.scaleDp(60));
		topCell.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(item.getKind()), 14)).expandX().fillX().top().padLeft(UiIconPaths.scaleDp(5));
		topCell.add(starBar).width(UiIconPaths.scaleDp(100)).height(UiIconPaths.scaleDp(100.0f / 3.0f)).expandY().top();
		
		levelLi = WidgetFactory.contentLabelSized(count + "/" + EnchantmentStats.getMaxStars(), 16);
		
		slider = WidgetFactory.sliderWidget(count, EnchantmentStats.getMaxStars(), 1, skin);
		// The value is set before the change listener is attached, so no change event reaches
		// refreshButtons while bottomAligner is still null.
		slider.setValue(count);
		slider.addListener(new SliderChangeListener(this));
		
		Button increment = WidgetFactory.iconButton(this.skin, UiIconPaths.dp20, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
		increment.addListener(new IncrementClickListener(this));
		
		Button decrement = WidgetFactory.iconButton(this.skin, UiIconPaths.dp20, "common/common/icon_minus", CircularButtonStyle.RED);
		decrement.addListener(new DecrementClickListener(this));
		
		Table bottomCell = new Table();
		bottomCell.add(levelLi).colspan(3).padBottom(UiIconPaths.scaleDp(-5));
		bottomCell.row();
		bottomCell.add(decrement).size(UiIconPaths.scaleDp(38), UiIconPaths.scaleDp(35));
		bottomCell.add(slider).width(UiIconPaths.scaleDp(150));
		bottomCell.add(increment).size(UiIconPaths.scaleDp(38), UiIconPaths.scaleDp(35));
		
		bottomAligner = new Table();
		
		Table currencies = new Table();
		
		// Cost rows are built once, for the starting target level; each gets an empty label that
		// refreshButtons fills and recolours, so this loop must run before that call.
		for (Map.Entry<ResourceType, Long> entry : RewardSource.getCostToLevel(SupportUtils.game.getUser(), item, getTargetLevel()).entrySet()) {
			this.costLabels.put(entry.getKey(), WidgetFactory.contentLabelColored("", 16, "white"));
			
			currencies.add(UiIconPaths.createLabeledIconRow(this.skin, UiIconPaths.getCurrencyIcon(entry.getKey()), entry.getValue(), costLabels.get(entry.getKey()), false)).space(UiIconPaths.scaleDp(5));
			currencies.row();
		}
		
		this.topTable.add(topCell).expandX().fillX();
		this.topTable.row();
		this.topTable.add(statPanel).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).space(UiIconPaths.scaleDp(10));
		this.topTable.row();
		this.topTable.add(bottomCell);
		this.topTable.row();
		this.topTable.add(currencies);
		this.topTable.row();
		this.topTable.add(bottomAligner).padTop(UiIconPaths.scaleDp(20)).width(UiIconPaths.scaleDp(100));
		
		// Both refreshes rely on statTable, bottomAligner and costLabels, all of which are built
		// above.
		refreshButtons();
		refreshPreview();
	}

	

	
	/**
	 * Rebuilds the preview from scratch: a hero-to-copy row for max HP and for attack damage, then
	 * a row of the user's total enchant stars before and after.
	 */
	final void refreshPreview() {
		float firstStat, secondStat;
		statTable.clearChildren();
		for (ItemStat stat : EnumSet.of(ItemStat.MAX_HP, ItemStat.ATTACK_DAMAGE)) {
			firstStat = hero.getStat(stat);
			// Recalculates after SliderChangeListener has set a new count, so getStat reflects the
			// slider's level.
			workingStats.recalculate();
			secondStat = workingStats.getStat(stat);
			
			// Skips stats that are unchanged or zero on both sides; values are truncated to int
			// for display.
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
		// Adds the stars this slot would gain: a total of 10, item count 2 and target 4 give 10 +
		// (4 − 2) = 12.
		int after = level + (getTargetLevel() - this.item.getCount());
		StarCounterWidget before = new StarCounterWidget(this.skin, "common/common/icon_star");
		before.setStarCount(level, false);
		StarCounterWidget afterWidget = new StarCounterWidget(this.skin, "common/common/icon_star");
		afterWidget.setStarCount(after, false);
		statTable.add(before).left();
		statTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit)).size(UiIconPaths.scaleDp(40)).expandX();
		statTable.add(afterWidget).left();
		statTable.row();
	}
	
	/**
	 * Re-prices the current target level, colours each cost label red when the user holds less
	 * than that cost and white otherwise, then rebuilds the button area with new buttons and
	 * listeners.
	 */
	final void refreshButtons() {
		
		Map<ResourceType, Long> currencyMap = RewardSource.getCostToLevel(SupportUtils.game.getUser(), item, getTargetLevel());
		
		boolean canAfford = true;
		for (Map.Entry<ResourceType, Long> entry : currencyMap.entrySet()) {
			Label costLabel = costLabels.get(entry.getKey());
			costLabel.setText(UiIconPaths.formatFull(entry.getValue()));
			
			if (SupportUtils.game.getUser().getResource(entry.getKey()) < entry.getValue()) {
				canAfford = false;
				costLabel.setColor(Colors.get("red"));
			} else {
				costLabel.setColor(Color.WHITE);
			}
		}
		
		// Grey when any cost is unaffordable or the item is already at the maximum; the apply
		// listener is attached either way, and confirmEnchant repeats the affordability check.
		StandardButtonStyle style = canAfford ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
		if (item.getCount() == EnchantmentStats.getMaxStars()) {
			style = StandardButtonStyle.GRAY;
		}
		
		Button enchantButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.sliderTitle, style);
		enchantButton.addListener(new ApplyClickListener(this));
		
		// Each token button's style and visibility depend on whether the user holds at least one
		// of that token kind.
		Button purchaseButton = WidgetFactory.playerCostButton(this.skin, UiResources.firstItemButton, LootItemKind.ENCHANT_TOKEN, 1, SupportUtils.game.getUser().getItemCount(LootItemKind.ENCHANT_TOKEN) > 0 ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
		purchaseButton.addListener(new PurchaseClickListener(this));
		Button purchaseButton2 = WidgetFactory.playerCostButton(this.skin, UiResources.secondItemButton, LootItemKind.MAX_ENCHANT_TOKEN, 1, SupportUtils.game.getUser().getItemCount(LootItemKind.MAX_ENCHANT_TOKEN) > 0 ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
		purchaseButton2.addListener(new ResetClickListener(this));
		
		purchaseButton.setVisible(SupportUtils.game.getUser().getItemCount(LootItemKind.ENCHANT_TOKEN) > 0);
		purchaseButton2.setVisible(SupportUtils.game.getUser().getItemCount(LootItemKind.MAX_ENCHANT_TOKEN) > 0);
		
		// The token row is added only when at least one token button is visible; with no tokens,
		// only the enchant button shows.
		boolean needSecond = purchaseButton.isVisible() || purchaseButton2.isVisible();
		
		Table purchaseTable = new Table();
		purchaseTable.add(purchaseButton).space(UiIconPaths.scaleDp(40)).minWidth(UiIconPaths.scaleDp(100));
		purchaseTable.add(purchaseButton2).space(UiIconPaths.scaleDp(40)).minWidth(UiIconPaths.scaleDp(100));
		
		bottomAligner.clearChildren();
		bottomAligner.add(enchantButton).expandX().fillX();
		bottomAligner.row();
		if (needSecond) {
			bottomAligner.add(purchaseTable).padTop(UiIconPaths.scaleDp(20));
		}
	}
	
	/**
	 * In libGDX, getVisualValue follows the animated position while the slider animates and
	 * otherwise equals its value; the cast truncates it.
	 */
	final int getTargetLevel() {
		return (int)slider.getVisualValue();
	}


	@Override
	protected EnumSet<ResourceType> getHeaderResources() {
		return EnumSet.of(ResourceType.GOLD, ResourceType.EPIC_GEAR_POLISH, ResourceType.EPIC_GEAR_SHINE);
	}




	/**
	 * Re-prices the target level from the hero's slot. It navigates to the first resource the user
	 * lacks and closes; if everything is affordable, it opens a confirmation CostDialog and closes
	 * this dialog.
	 */
	void confirmEnchant() {
		Map<ResourceType, Long> currencyMap = RewardSource.getCostToLevel(SupportUtils.game.getUser(), hero.getSkillSlot(enchantType), getTargetLevel());
		
		boolean canAfford = true;
		for (Map.Entry<ResourceType, Long> entry : currencyMap.entrySet()) {			
			if (SupportUtils.game.getUser().getResource(entry.getKey()) < entry.getValue()) {
				canAfford = false;
				UiNavHelper.navigateToResource(entry.getKey());
				break;
			}
		}
		
		if (!canAfford) {
			close();
			return;
		}
		
		new CostDialog(UiResources.sliderTitle, new SliderConfirmCallback(this)).show();
		close();
	}
}
