/*
 * Builds a confirmation dialog for buying one merchant offer: the item's name, the quantity
 * offered, how many of it the player already holds, a buy button priced by MerchantManager and
 * colored by whether the player can pay, and a list of unit requirement lines. For stone items it
 * also shows a shard progress bar toward the next star or unlock. After a purchase, the button's
 * BuyItemListener reads canUnlock, countLabel, shardBar, buyButton and getShardsNeeded, so the
 * constructor must set these fields; countLabel and shardBar are created only for stone items.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class BuyItemDialog extends BaseDialog {
    /**
     * The offer being shown; BuyItemListener reads its item type back through this field.
     */
    CurrencyStack item;
    /**
     * True only for a stone whose unit the player holds at five or more stars; it decides whether
     * a purchase closes the dialog at once or first animates the shard bar.
     */
    boolean canUnlock;
    Button buyButton;
    DistanceFieldLabel countLabel;
    DualBarWidget shardBar;

    public BuyItemDialog(MerchantType request, CurrencyStack item, List<Pair<UnitType, Boolean>> logicsList,
            EventBonusManager context, PurchaseCallback callback) {

        super(UiResources.buyTitle);

        this.item = item;

        // Price shown on the button; BuyItemListener calls getRefreshCost again on click rather
        // than reusing this value.
        int refreshCost = MerchantManager.getRefreshCost(request, item, context);
        String amountLabel = AdNetwork.isItem(item.getItem()) ? DisplayStringUtil.itemName(item.getItem().itemType)
                : DisplayStringUtil.resourceName(item.getItem().resourceType);

        Table imageTable = new Table();
        LocalizedText ownedSkin = UiResources.ownedCountFormat;

        long investLong;
        // The owned amount comes from one of three sources: the resource balance for resource
        // offers, a count of matching slot entries for hero essences, and the inventory count for
        // any other item.
        if (item.getItem().resourceType != ResourceType.DEFAULT) {
            investLong = SupportUtils.game.getUser().getResource(item.getItem().resourceType);
        } else if (ItemStats.getCategory(item.getItem().itemType) == ItemCategory.HERO_ESSENCE) {
            PowerType slotbundle = HeroEssenceHelper.getEssenceAspect(item.getItem().itemType);
            HeroRole slotrole = HeroEssenceHelper.getEssenceRole(item.getItem().itemType);
            int invest = 0;

            // An essence counts once per slot entry whose bundle equals the essence aspect and
            // whose meta equals its role, so two matching slots give 2.
            for (SlotEntry slot : SupportUtils.game.getUser().getSlotEntries()) {
                if (slot.getBundle() == slotbundle && slot.getMeta() == slotrole) {
                    ++invest;
                }
            }

            investLong = invest;
        } else {
            investLong = SupportUtils.game.getUser().getItemCount(item.getItem().itemType);
        }

        DistanceFieldLabel valueLabel = WidgetFactory.contentLabelSized(
                UiResources.quantityFormat.format(UiIconPaths.formatCompact((long) item.getItem().quantity)), 14);
        imageTable.add(valueLabel).expandX().left().padBottom(UiIconPaths.scaleDp(5.0F));

        imageTable.row();
        imageTable.add(WidgetFactory.contentLabel(ownedSkin.format(new Object[] {investLong, 14}))).expandX()
                .left();

        ItemIcon2 rewardIcon = new ItemIcon2(skin, item.getItem(), false);
        rewardIcon.activate(true);

        Table listTable = new Table();
        listTable.pad(UiIconPaths.scaleDp(10.0F));
        listTable.defaults().space(UiIconPaths.scaleDp(5.0F));
        listTable.pad(UiIconPaths.scaleDp(5.0F));
        // The icon's size is 1.5 times the height of the two text lines, so imageTable must be
        // filled before its preferred height is read here.
        listTable.add(rewardIcon).size(imageTable.getPrefHeight() * 1.5F).top()
                .padRight(UiIconPaths.scaleDp(5.0F));
        // Items outside the SHARD category get a 5 dp gap between icon and text; resources and
        // shard items get none.
        listTable.add(imageTable).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F))
                .padLeft(AdNetwork.isItem(item.getItem()) && !ItemStats.getCategory(item.getItem().itemType)
                        .equals(ItemCategory.SHARD) ? UiIconPaths.scaleDp(5.0F) : 0.0F);
        long buyLong = SupportUtils.game.getUser().getResource(item.getCategory());
        long refreshCostLong = refreshCost;
        // Only sets the button color; the click handler checks the balance again before buying.
        boolean canBuy = buyLong >= refreshCostLong;
        boolean isShard = AdNetwork.isItem(item.getItem())
                && ItemStats.getCategory(item.getItem().itemType) == ItemCategory.STONE;

        canUnlock = false;
        if (isShard) {
            UnitType type = ItemUsage.getStoneType(item.getItem().itemType);
            // Unit data is null when the player lacks the unit, and the stars test runs only when
            // it exists.
            canUnlock = SupportUtils.game.getUser().getUnitData(type) != null
                    && SupportUtils.game.getUser().getUnitData(type).getStars() >= 5;
        }

        // Green when affordable, gray otherwise; the button is not disabled here, and the listener
        // handles a shortfall.
        buyButton = WidgetFactory.resourceRewardButton(skin, UiResources.buyButtonLabel, item.getCategory(),
                refreshCostLong, canBuy ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        buyButton.addListener(new BuyItemListener(this, request, item, context, callback, isShard));
        Stack mainTable = WidgetFactory.sunkenPanel(skin);
        DistanceFieldLabel heroLabel = WidgetFactory.headingLabelWrapped(amountLabel, 8);
        Table mainItemTable = new Table();
        mainItemTable.add(heroLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5.0F));
        mainItemTable.row();

        if (isShard) {
            Table shardTable = new Table();
            LootItemKind shardItem = this.item.getItem().itemType;
            int shardCount = SupportUtils.game.getUser().getItemCount(shardItem);
            int shardsNeeded = getShardsNeeded();

            countLabel = WidgetFactory.buttonLabelColored("", 16, "white");
            // The starting count is shown without animation; the listener later animates from it
            // with setValue.
            countLabel.setValueImmediate(shardCount);
            DistanceFieldLabel neededLabel = WidgetFactory
                    .buttonLabelColored("/" + UiIconPaths.formatCompact((long) shardsNeeded), 16, "white");
            shardTable.add(countLabel).expandX().right();
            shardTable.add(neededLabel).expandX().left();
            shardBar = WidgetFactory.progressBar(skin, "soft_blue");
            // A negative need is drawn as a full bar; otherwise, for example, 30 held of 50 needed
            // gives 0.6.
            float percent = shardsNeeded < 0 ? 1.0F : (float) shardCount / shardsNeeded;
            shardBar.setProgressInstant(percent);

            Stack innerStack = new Stack();
            innerStack.add(shardBar);
            // The stack lays text over the bar: the max label for a negative need, or the held
            // count over the needed count.
            if (shardsNeeded < 0) {
                Container outerContainer = new Container(WidgetFactory.buttonLabelColored(UiResources.maxShardsLabel, 16, "white"));
                innerStack.add(outerContainer);
            } else {
                innerStack.add(shardTable);
            }

            Image gemImage = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
            Table gemTable = new Table();
            // The icon is 1.4 bar heights wide with a right pad of minus 0.7 bar heights, so half
            // of it overlaps the bar's left end; toFront below draws it above the bar.
            gemTable.add(gemImage).size(shardBar.getPrefHeight() * 1.4F).padRight(shardBar.getPrefHeight() * -0.7F);
            gemTable.add(innerStack).expandX().fillX();
            gemImage.toFront();
            mainItemTable.add(gemTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F))
                    .padRight(UiIconPaths.scaleDp(5.0F));
            mainItemTable.row();
        }

        mainItemTable.add(listTable).minWidth(UiIconPaths.widthPercent(60.0F)).expandX().left();
        mainItemTable.row();
        mainTable.add(mainItemTable);
        contentTable.add(mainTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
        contentTable.row();
        contentTable.add(buyButton).pad(UiIconPaths.scaleDp(10.0F)).minWidth(UiIconPaths.widthPercent(30.0F))
                .padTop(UiIconPaths.scaleDp(15.0F));
        contentTable.row();

        List<UnitType> displayedUnits = new ArrayList<>();

        // Each unit gets at most one line, and a pair flagged true is dropped when the list also
        // holds the same unit with false, so the plain wording wins; for example,
        // [(A,true),(A,false)] shows one plain line for A.
        for (int i = 0; i < logicsList.size(); ++i) {
            Pair<UnitType, Boolean> data = logicsList.get(i);
            if (displayedUnits.indexOf(data.getFirst()) >= 0) {
                continue;
            }

            Pair<UnitType, Boolean> alt = new Pair<>(data.getFirst(), Boolean.FALSE);
            // contains matches through Pair.equals against the freshly built false pair.
            if (data.getSecond() && logicsList.contains(alt)) {
                continue;
            }

            displayedUnits.add(data.getFirst());
            Image itemImage = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
            // Unflagged pairs use unitRequirementFormat, flagged ones unitRequirementAltFormat.
            DistanceFieldLabel itemLabel = !data.getSecond()
                    ? WidgetFactory
                    .contentLabelAligned(UiResources.unitRequirementFormat.format(DisplayStringUtil.unitName(data.getFirst())), 14,
                            Align.left)
                    : WidgetFactory
                    .contentLabelAligned(UiResources.unitRequirementAltFormat.format(DisplayStringUtil.unitName(data.getFirst())),
                            14, Align.left);
            Table itemTable = new Table();
            itemTable.add(itemImage).size(UiIconPaths.scaleDp(12.0F));
            itemTable.add(itemLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(3.0F));
            contentTable.add(itemTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F))
                    .padRight(UiIconPaths.scaleDp(5.0F));
            contentTable.row();
        }

        contentTable.padBottom(UiIconPaths.scaleDp(15.0F));
    }

    /**
     * Shards needed for this stone's unit: the next star's stone cost when the player owns the
     * unit at a level above zero, otherwise the full stone total for that hero. The constructor
     * shows a negative result as maxed.
     */
    final int getShardsNeeded() {
        UnitType bundle = ItemStats.getUnitForItem(item.getItem().itemType);
        UnitData data = SupportUtils.game.getUser().getUnitData(bundle);
        if (data != null && data.getLevel() > 0) {
            return UnitStats.getNextStoneCost(data.getStars());
        } else {
            return UnitStats.getHeroStoneTotal(bundle);
        }
    }
}
