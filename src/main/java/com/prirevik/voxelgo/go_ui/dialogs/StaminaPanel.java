/*
 * Builds the dialog where the player trades diamonds for stamina, spends reset items to restore
 * purchases, and uses owned items of kind UNSET singly or in batches. refresh rebuilds the whole
 * top table from current player data and the primary event config, attaching listeners that hold
 * this panel and later read its staminaCosts and callback. act checks the player's stamina each
 * frame and rebuilds when it differs from the value saved at the end of the last refresh. The
 * constructor runs refresh once, so staminaCosts is set before any listener can call
 * getDiamondCost.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.NotificationScheduler;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.EnumSet;

public final class StaminaPanel extends BaseDialog {
	/**
	 * Optional receiver of purchase results; BuyStaminaCallback forwards to it only when non-null.
	 */
	GameCallback callback;
	/**
	 * Event config fetched anew at each refresh; supplies the diamond discount and stamina bonus,
	 * and is sent with the buy request.
	 */
	EventBonusManager staminaCosts;
	/**
	 * Stamina total saved at the end of refresh, the baseline act compares against.
	 */
	private long lastStamina;

	public StaminaPanel(GameCallback callback) {
		super(UiResources.BUY_STAMINA_TITLE);
		this.callback = callback;
		refresh();
	}

	/**
	 * Clears the top table first, so repeated calls replace every row instead of stacking
	 * duplicates; widgets and listeners from the previous build are dropped.
	 */
	final void refresh() {
		this.topTable.clearChildren();
		// Must be assigned before getDiamondCost and applyStaminaBonus below, which both read it.
		this.staminaCosts = EventSchedules.getPrimaryConfig();
		// Gray once nothing remains; a negative VIP limit is returned unchanged as the remaining
		// count, so it also gives gray.
		StandardButtonStyle convertStyle = getRemainingPurchases() > 0 ? StandardButtonStyle.GREEN
				: StandardButtonStyle.GRAY;
		Button convert = WidgetFactory.pillButtonStyled(this.skin, UiResources.BUY_STAMINA, convertStyle);
		convert.addListener(new BuyStaminaListener(this));
		// Green only when at least one reset item is owned and some purchases are used, e.g. limit
		// 5 with 5 left stays gray, 3 left turns green.
		StandardButtonStyle exchangeStyle = SupportUtils.game.getUser().getItemCount(LootItemKind.STAMINA_PURCHASE_RESET) > 0
				&& getRemainingPurchases() != getVipStaminaLimit() ? StandardButtonStyle.GREEN
				: StandardButtonStyle.GRAY;
		// scaled sizes are computed here but their results are not used
		UiIconPaths.scaleDp(45.0F);
		UiIconPaths.scaleDp(5.0F);
		// The label pairs the single item used per click with the number the player owns.
		Button exchange = WidgetFactory.playerButton(this.skin,
				LootItemKind.STAMINA_PURCHASE_RESET,
				UiResources.USE_ITEM_FORMAT.format(Integer.valueOf(1),
						Integer.valueOf(SupportUtils.game.getUser().getItemCount(LootItemKind.STAMINA_PURCHASE_RESET))),
				exchangeStyle);
		exchange.addListener(new DiamondExchangeListener(this));

		Stack bodyContent = new Stack();
		Table body = new Table();
		body.pad(UiIconPaths.scaleDp(5.0F), UiIconPaths.scaleDp(10.0F),
				UiIconPaths.scaleDp(10.0F), UiIconPaths.scaleDp(10.0F));

		Table costCol = new Table();
		// Base diamond price, before any event discount.
		int baseCost = getBuyStaminaAmount();
		int costCost = getDiamondCost(baseCost);
		// Base gain is 120 stamina; the event config may change it.
		int stamGain = this.staminaCosts.applyStaminaBonus(120);
		// With a discount, the paid price is shown on top and the base price underlined beneath,
		// e.g. base 100 discounted to 80 shows 80 over an underlined 100.
		if (costCost != baseCost) {
			DistanceFieldLabel paidDiamondsLabel = WidgetFactory
					.headingLabelSized(UiIconPaths.formatCompact(costCost), 24);
			DistanceFieldLabel originalDiamondsLabel = WidgetFactory.headingLabelSized(
					UiIconPaths.formatCompact(baseCost), 24);
			Table tempCostCol = new Table();
			tempCostCol.add(new Image(this.skin.getDrawable(
					UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(UiIconPaths.scaleDp(30.0F));
			tempCostCol.add(WidgetFactory.underlinedLabel(this.skin, originalDiamondsLabel));
			costCol.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
					.size(UiIconPaths.scaleDp(30.0F));
			costCol.add(paidDiamondsLabel).expandX().left();
			costCol.row();
			costCol.add(tempCostCol).left().colspan(2);
		} else {
			costCol.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
					.size(UiIconPaths.scaleDp(30.0F));
			costCol.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(costCost), 24));
		}

		Table staminaCol = new Table();
		// Same layout for stamina: a changed gain such as 150 is shown above the underlined base
		// of 120.
		if (120 != stamGain) {
			staminaCol.add(new Image(this.skin.getDrawable(
					UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)))).size(UiIconPaths.scaleDp(30.0F));
			staminaCol.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(stamGain), 24))
					.bottom();
			staminaCol.row();
			// Empty spacer row separating the new amount from the base amount.
			staminaCol.add().height(UiIconPaths.scaleDp(5.0F));
			staminaCol.row();
			staminaCol.add(new Image(this.skin.getDrawable(
					UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)))).size(UiIconPaths.scaleDp(30.0F));
			DistanceFieldLabel originalStaminaLabel = WidgetFactory
					.headingLabelSized(UiIconPaths.formatCompact(120L), 24);
			staminaCol.add(WidgetFactory.underlinedLabel(this.skin, originalStaminaLabel));
		} else {
			staminaCol.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.STAMINA))))
					.size(UiIconPaths.scaleDp(30.0F));
			staminaCol.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(stamGain),
					24));
		}
		// Top line spans all five columns: remaining purchases out of the VIP limit.
		body.add(WidgetFactory.contentLabelSized(UiResources.PURCHASES_LEFT + "  "
				+ UiResources.AMOUNT_OF_TOTAL_FORMAT.format(
						UiIconPaths.formatCompact(this.getRemainingPurchases()),
						UiIconPaths.formatCompact(this.getVipStaminaLimit()),
						"white"),
				12)).colspan(5);
		// This note appears only at the highest VIP level with no purchases left.
		if (SupportUtils.game.getUser().getVipLevel() >= VIPStats.getMaxLevel()
				&& this.getRemainingPurchases() <= 0) {
			body.row();
			body.add(WidgetFactory.contentLabelSized(UiResources.MAX_VIP_NO_PURCHASES_LEFT, 12)).colspan(5);
		}
		body.row().space(UiIconPaths.scaleDp(2.0F));
		// Row of three cells: cost, arrow, stamina gained.
		body.add(costCol);
		body.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right")))
				.size(UiIconPaths.scaleDp(25.0F));
		body.add(staminaCol);
		bodyContent.add(body);
		// The timer row goes straight into topTable here, before bodyContent is added, so it sits
		// above the price row; a negative next-generation time omits it.
		if (ResourceHelper.getNextGenerationTime(ResourceType.STAMINA, SupportUtils.game.getUser()) >= 0L) {
			this.addRefillBonus();
		}

		Table buttonsTable = new Table();
		buttonsTable.add(convert).minWidth(UiIconPaths.scaleDp(120.0F));
		buttonsTable.add(exchange).minWidth(UiIconPaths.scaleDp(120.0F));
		this.topTable.add(bodyContent);
		this.topTable.row();
		this.topTable.add(buttonsTable);
		// The batch section appears only when the player owns at least one item of kind UNSET.
		if (SupportUtils.game.getUser().getItemCount(LootItemKind.UNSET) > 0) {
			this.topTable.row();
			Table batchBuyTable = new Table();
			DistanceFieldLabel ownedLabel = WidgetFactory
					.contentLabelAligned(UiResources.OWNED_COUNT_FORMAT.format(
							SupportUtils.game.getUser().getItemCount(LootItemKind.UNSET)), 12, 1);
			Table owned = new Table();
			owned.add(new ItemSlot2(this.skin, LootItemKind.UNSET, SupportUtils.game.getUser().getItemCount(LootItemKind.UNSET))).size(UiIconPaths.scaleDp(45.0F)).expandX().center();
			batchBuyTable.add(ownedLabel).width(UiIconPaths.widthPercent(65.0F)).expandX().center().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
			batchBuyTable.row();
			Table arrowTable = new Table();
			arrowTable.add(owned);
			arrowTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0F));
			Table cost = new Table();
			cost.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)))).size(UiIconPaths.scaleDp(30.0F));
			cost.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(60L), 24));
			arrowTable.add(cost);
			batchBuyTable.add(arrowTable).padBottom(UiIconPaths.scaleDp(10.0F));
			batchBuyTable.row();
			Table buttons = new Table();
			buttons.defaults().space(UiIconPaths.scaleDp(5.0F));
			batchBuyTable.add(buttons);
			Button buyOne = WidgetFactory.pillButtonStyled(this.skin, UiResources.USE_COUNT_FORMAT.format(Integer.valueOf(1)), StandardButtonStyle.GREEN);
			buyOne.addListener(new BuyStaminaBatchListener(this));
			buttons.add(buyOne).minWidth(UiIconPaths.scaleDp(120.0F));
			int owneItemCount = SupportUtils.game.getUser().getItemCount(LootItemKind.UNSET);
			// Batch buttons scale with the owned count: 7 owned gives 1 and 7; 30 gives 1, 10,
			// then 30 with an empty cell; 80 gives 1, 10, 50 and 80; 1 owned gives only the single
			// button.
			int minBatchCount = Math.min(10, owneItemCount);
			if (minBatchCount > 1) {
				buttons.add(this.makeBuyCountButton(minBatchCount)).minWidth(UiIconPaths.scaleDp(120.0F));
			}

			if (owneItemCount > 10) {
				int maxBatchCount = Math.min(50, owneItemCount);
				buttons.row();
				buttons.add(this.makeBuyCountButton(maxBatchCount)).minWidth(UiIconPaths.scaleDp(120.0F));
				if (owneItemCount > 50) {
					maxBatchCount = Math.min(100, owneItemCount);
					buttons.add(this.makeBuyCountButton(maxBatchCount)).minWidth(UiIconPaths.scaleDp(120.0F));
				} else {
					// Empty cell keeps the second button row two columns wide when no third size
					// is offered.
					buttons.add().minWidth(UiIconPaths.scaleDp(120.0F));
				}
			}

			this.topTable.add(batchBuyTable).padTop(UiIconPaths.scaleDp(5.0F));
		}

		// Taken after the rebuild, so act triggers only on later stamina changes.
		this.lastStamina = SupportUtils.game.getUser().getResource(ResourceType.STAMINA);
	}

	/**
	 * Each button gets its own BuyStaminaCountListener bound to the given count.
	 */
	private Button makeBuyCountButton(int batchCount) {
		Button buy = WidgetFactory.pillButtonStyled(this.skin, UiResources.USE_COUNT_FORMAT.format(Integer.valueOf(batchCount)), StandardButtonStyle.GREEN);
		buy.addListener(new BuyStaminaCountListener(this, batchCount));
		return buy;
	}

	/**
	 * Adds a sunken row with two countdowns: time to the next stamina point and time until stamina
	 * is full.
	 */
	private void addRefillBonus() {
		Stack timerStack = WidgetFactory.sunkenPanel(this.skin);
		Table timerOuter = new Table();
		timerOuter.padLeft(UiIconPaths.scaleDp(8.0F)).padRight(UiIconPaths.scaleDp(8.0F));
		long sinceRefill = ResourceHelper.getNextGenerationTime(ResourceType.STAMINA, SupportUtils.game.getUser());
		long sinceFullStam = NotificationScheduler.getStaminaRefillMillis(SupportUtils.game.getUser());
		DistanceFieldLabel timeUntilX = WidgetFactory.contentLabel(UiResources.NEXT_STAMINA_IN);
		CountdownLabel timeUntilTimer = WidgetFactory.counterLabel(sinceRefill, LabelStyleType.Content, 14, "green");
		timeUntilTimer.setDecimalPlaces(1);
		DistanceFieldLabel fullStaimaX = WidgetFactory.contentLabel(UiResources.FULL_STAMINA_IN);
		// Only this timer converts its value with TimeUtil.toServerTime; the next-point timer
		// takes the helper's value directly.
		CountdownLabel fullStaminaTimer = WidgetFactory.counterLabel(TimeUtil.toServerTime(sinceFullStam), LabelStyleType.Content, 14, "green");
		fullStaminaTimer.setDecimalPlaces(1);
		// Zero means stamina is already full: the countdown stops and shows the full-stamina text
		// instead.
		if (sinceFullStam == 0L) {
			fullStaminaTimer.setRunning(false);
			fullStaminaTimer.setText(UiResources.STAMINA_FULL);
		}

		timerOuter.add(timeUntilX).padRight(UiIconPaths.scaleDp(3.0F));
		timerOuter.add(timeUntilTimer).expandX().left();
		timerOuter.add(fullStaimaX).padRight(UiIconPaths.scaleDp(3.0F));
		timerOuter.add(fullStaminaTimer);
		timerStack.add(timerOuter);
		this.topTable.add(timerStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(10.0F));
		this.topTable.row();
	}

	/**
	 * Checking here lets stamina changes from any source rebuild the panel, without purchase
	 * callbacks calling refresh themselves.
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);
		// rebuild when the stamina amount changed since the last refresh
		if (SupportUtils.game.getUser().getResource(ResourceType.STAMINA) != this.lastStamina) {
			this.refresh();
		}
	}

	@Override
	protected final EnumSet<ResourceType> getHeaderResources() {
		return EnumSet.of(ResourceType.DIAMONDS, ResourceType.STAMINA);
	}

	@Override
	protected final boolean isPrimaryResource(ResourceType resourceType) {
		return resourceType == ResourceType.DIAMONDS;
	}

	/**
	 * Returns the base diamond price for the next purchase, looked up by the player's buy_stamina
	 * counter, so each purchase can move the price.
	 */
	protected static int getBuyStaminaAmount() {
		return StaminaStats.getCost(SupportUtils.game.getUser().getStringCounter("buy_stamina"));
	}

	/**
	 * Applies the event discount from staminaCosts; valid only after refresh has set that field.
	 */
	protected final int getDiamondCost(int amount) {
		return this.staminaCosts.applyStaminaDiscount(amount);
	}

	/**
	 * Purchase limit granted by the player's current VIP level.
	 */
	private static int getVipStaminaLimit() {
		return VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.STAMINA_PURCHASE);
	}

	/**
	 * Limit minus purchases already counted, e.g. limit 5 with counter 2 gives 3; a negative limit
	 * is returned as is.
	 */
	private int getRemainingPurchases() {
		PlayerData d = SupportUtils.game.getUser();
		int limit = getVipStaminaLimit();
		return limit < 0 ? limit : limit - d.getStringCounter("buy_stamina");
	}

}
