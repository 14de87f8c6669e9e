/*
 * Builds a scene2d panel that shows one hero's epic gear: a header, a gear card with level, bonus
 * and description, and, for heroes that have a gear type, the cost to unlock or level it, the
 * per-star slots and where the needed stones and shards come from. The constructor and setHero
 * both call refresh, which clears contentTable and rebuilds every row from the current hero and
 * the user's item counts. buildStatsTable, buildGearSlots, buildTotalsRow and buildDiffRow read
 * the shared hero and gearSlot fields, and refresh places their tables into contentTable. Slot
 * colours come from comparing shine and polish amounts against each slot's purple range.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Vertical layout: a sunken panel holding contentTable at the top, followed by an empty cell that
 * takes the remaining space.
 */
public final class EpicGearPanel extends Table {

    /**
     * Gear type resolved from the hero's unit type; refresh and buildStatsTable both reassign it,
     * and HeroType.DEFAULT means the hero has no epic gear.
     */
    private HeroType itemType;
    /**
     * Rebuilt by every refresh; the constructor places it once in portraitStack, so refresh only
     * swaps its children.
     */
    private Table contentTable;
    private Table itemsTable;
    /**
     * Set in refresh from slot ONE; buildStatsTable and buildGearSlots read the item again into
     * locals of the same name.
     */
    private EpicGear epicGear;
    private Stack portraitStack;
    /**
     * The shown code only ever assigns BaseIndex.ONE, and cost lookups and the slot row read the
     * hero's item through it.
     */
    private BaseIndex gearSlot;
    protected AtlasSkin uiContext;
    protected UnitData hero;

    /**
     * Skin and hero are stored before refresh runs, since refresh reads both to fill contentTable.
     */
    public EpicGearPanel(AtlasSkin skin, UnitData hero) {
        this.uiContext = skin;
        this.hero = hero;

        contentTable = new Table();
        itemsTable = new Table();
        this.portraitStack = WidgetFactory.sunkenPanel(skin);
        gearSlot = BaseIndex.ONE;

        // refresh fills contentTable and assigns portraitStack, so it must run before the stack is
        // added below; the stack added is the one refresh built.
        refresh();

        portraitStack.add(contentTable);
        add(portraitStack).expandX().fillX().top();
        row();
        // An empty expanding cell under the panel keeps the panel pinned to the top instead of
        // stretched or centred.
        add().expand().fill();
        
        padTop(UiIconPaths.scaleDp(15));
    }

    /**
     * Builds the gear card: a 90dp icon with the bonus table layered on top, an optional level
     * label beneath it, a title, description and caption beside it, and a locked message for
     * heroes whose gear exists but is not yet available.
     */
    private Table buildStatsTable(AtlasSkin uiContext) {
        // Reset to slot ONE so the lookups below and the later cost rows read the same item.
        gearSlot = BaseIndex.ONE;
        itemType = BlacksmithAvailability.getHeroType(hero.getUnitType());
        EpicGear epicGear = hero.getItem(gearSlot);
        boolean isDefault = itemType == HeroType.DEFAULT;
        // Locked when the hero has no gear type or has not reached orange rarity; lockedItem and
        // hasGear together decide the grey styling and whether the level label is shown.
        final boolean lockedItem = isDefault || !HeroProgression.hasOrangeRarity(hero);
        boolean hasGear = epicGear != null;
        int essenceLevel = epicGear == null ? 0 : epicGear.getLevel();
        // The gear's XP value is what selects the highlighted row in the bonus table further down.
        int starLevel = epicGear == null ? 0 : (epicGear.getXp());
        String fragTitle = DisplayStringUtil.epicGearName(itemType);
        String levelStr = UiResources.EPIC_GEAR_LEVEL.toString() + essenceLevel;

        // For ascended heroes the level text shows the level against the cap that
        // getAscendedSkillLevel derives from the current level and the hero's tier.
        if (AbilityRules.isAscended(hero)) {
            int essenceLevelCap = AbilityRules.getAscendedSkillLevel(essenceLevel, hero.getTier());
            levelStr = UiResources.EPIC_GEAR_LEVEL.toString() + " " + UiResources.LEVEL_OF_CAP.format(essenceLevelCap, essenceLevel);
        }


        String fragDesc = DisplayStringUtil.aspectBoost(hero, BlacksmithAvailability.getAbilityType(itemType));
        // The aspect description is computed from stagedHero, which is the hero itself unless it
        // is swapped for a copy below.
        UnitData stagedHero = hero;
        
    	// With no gear, or with gear below level 60, a level-60 item of the hero's slot tier is
    	// placed on the result of hero.copy(), so the description shows the level-60 boost while
    	// setItem is never called on hero.
    	if (!hasGear) {
			stagedHero = hero.copy();
    		ClientEpicItem clientEpic = new ClientEpicItem();
            clientEpic.setKind(EpicGearStats.getSlotTier(hero.getUnitType()));
            clientEpic.setLevel(60);
            stagedHero.setItem(gearSlot, clientEpic);
		}else {
			stagedHero = hero;
	    	// In this branch hasGear is true, so only the level test can pick the copy; for
	    	// example gear at level 45 gives a copy with a level-60 item, while gear at level 60
	    	// or above keeps the hero as it is.
	    	if( stagedHero.getItem(gearSlot) == null || 60 > hero.getItem(gearSlot).getLevel()) {
	    		ClientEpicItem clientEpic = new ClientEpicItem();
	            clientEpic.setKind(EpicGearStats.getSlotTier(hero.getUnitType()));
	            clientEpic.setLevel(60);
	            stagedHero = hero.copy();
	            stagedHero.setItem(gearSlot, clientEpic);

	    	}
		}
        

        fragDesc = DisplayStringUtil.aspectBoost(stagedHero, BlacksmithAvailability.getAbilityType(itemType));


        float fragSize = UiIconPaths.scaleDp(90);

        // Heroes without a gear type replace both the computed title and description with the
        // fixed no-gear texts.
        if (isDefault) {
            fragTitle = UiResources.NO_EPIC_GEAR_TITLE.toString();
            fragDesc = UiResources.NO_EPIC_GEAR_DESCRIPTION.toString();
        }

        Table fragTable = new Table();
        Stack fragStack = new Stack();
        EpicGearWidget fragActor = new EpicGearWidget(uiContext, hero);

        // Grey styling covers both a hero with no gear item yet and a locked hero, even when the
        // item exists.
        boolean grey = !hasGear || lockedItem;

        fragActor.setEnabledState(grey);

        AspectBonusTable bonusTable = new AspectBonusTable(uiContext, hero);
        // The negative bottom pad equal to the icon size lets the bonus table extend below the
        // 90dp icon cell instead of being squeezed into it.
        bonusTable.setPadBottom(-fragSize);

        bonusTable.setSelectedIndex(starLevel);

        Table bonusWrapper = new Table();
        bonusWrapper.add(bonusTable)
        	.pad(0, UiIconPaths.scaleDp(10), 0, UiIconPaths.scaleDp(10))
        	.expand()
        	.fill();


        // Heroes without a gear type show a desaturated placeholder icon in place of the gear
        // widget; the bonus wrapper is stacked over either one.
        if(isDefault) {
        	TintedImage shadow = new TintedImage(uiContext.getDrawable("common/common/NO_EPIC"));
            shadow.setDesaturated(true);

        	fragStack.add(shadow);
        } else {
        	 fragStack.add(fragActor);
        }

        fragStack.add(bonusWrapper);

        DistanceFieldLabel levelLabel = WidgetFactory.headingLabelSized(levelStr, 14);


        fragTable.add(fragStack).size(fragSize);

        // The level line is added only when the gear is both present and unlocked, so locked or
        // missing gear shows the icon alone.
        if (!lockedItem && hasGear) {
            fragTable.row();
            fragTable.add(levelLabel).padTop(UiIconPaths.scaleDp(12)).expandX();
        }

        Table labelTable = new Table();
        Label titleLabel = WidgetFactory.headingLabelSized(fragTitle, 14);
        titleLabel.setColor(grey ? Color.GRAY : Color.ORANGE);

        labelTable.add(titleLabel)
        	.colspan(2)
        	.fillX()
        	.expandX()
        	.left()
        	.padBottom(UiIconPaths.scaleDp(5));

        labelTable.row();


        Label descLabel = WidgetFactory.contentLabelAligned(fragDesc, 11, 10);
        descLabel.setColor(grey ? Color.LIGHT_GRAY : Color.WHITE);

        labelTable.add(descLabel)
                .expandX()
                .fillX()
                .colspan(2);


        String fragCaption = DisplayStringUtil.epicGearDescription(itemType);
        // A description that contains the text DEFAULT is shown as an empty caption.
        Label captionLabel = WidgetFactory.contentLabelAligned((fragCaption.contains("DEFAULT") ? "" : fragCaption), 11, 10);
        captionLabel.setColor(Color.SLATE);

        labelTable.row();

        labelTable.add(captionLabel)
                .expandX()
                .fillX()
                .colspan(2)
                .padTop(UiIconPaths.scaleDp(8));

        Table container = new Table();

        // Pads are top, left, bottom, right in that order, leaving 15dp below and to the right of
        // the icon column.
        container.add(fragTable)
                .pad(UiIconPaths.scaleDp(1), UiIconPaths.scaleDp(0), UiIconPaths.scaleDp(15), UiIconPaths.scaleDp(15));


        container.add(labelTable)
                .expandX()
                .fillX()
                .top()
                .padRight(UiIconPaths.scaleDp(10));

        // The locked message is only for heroes that have a gear type but fail the rarity check;
        // heroes without a gear type already show the no-gear texts.
        if (lockedItem && !isDefault) {
            RichTextBlock disabledLabel = WidgetFactory.contentLabelScaled("", 14, "gray", UiIconPaths.widthPercent(80));
            disabledLabel.setText(String.format(UiResources.EPIC_GEAR_LOCKED_FORMAT.toString(), hero.getDisplayName()));
            disabledLabel.align(Align.center);

            container.row();
            container.add(disabledLabel)
                    .colspan(2)
                    .expandX()
                    .fillX();
        }
        
        return container;
        
    }

    
    /**
     * Replaces the hero and rebuilds the whole panel at once, so callers need no separate refresh
     * call.
     */
    public final void setHero(UnitData hero) {
        this.hero = hero;
        refresh();

    }

    /**
     * Rebuilds contentTable in order: header, gear card, then for heroes with a gear type a cost
     * row, the slot row when gear exists, and the stone and shard source lists, each separated by
     * dividers.
     */
    public final void refresh() {
        // Clearing first lets repeated calls replace the rows instead of appending to them.
        this.contentTable.clear();
        this.itemsTable = new Table();
        this.portraitStack = WidgetFactory.sunkenPanel(uiContext);
        
        // Default cell pads are set before any add, since they only apply to cells added
        // afterwards.
        this.contentTable.defaults().pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10));
        this.itemsTable.defaults().padBottom(UiIconPaths.scaleDp(5));
        
        itemType = BlacksmithAvailability.getHeroType(hero.getUnitType());
        epicGear = hero.getItem(BaseIndex.ONE);
        boolean isDefault = itemType == HeroType.DEFAULT;
        boolean hasGear = epicGear != null;

        // Sources for the hero's stone item, looked up for the current user; the stone header and
        // list are skipped when this is empty or the hero has no gear type.
        Collection<ShopItem> kinds = ItemSources.getItemSources(getItemType(), SupportUtils.game.getUser());

        if (!kinds.isEmpty() && !isDefault) {
            itemsTable.add(WidgetFactory.contentLabelSized(UiResources.STONE_SOURCES_HEADER, 12))
                    .left()
                    .padLeft(UiIconPaths.scaleDp(5));
            itemsTable.row();
            for (final ShopItem item : kinds) {
            	itemsTable.add(new ItemCell(uiContext, item, null))
                        .expandX()
                        .fillX()
                        .padLeft(UiIconPaths.scaleDp(5))
                        .padRight(UiIconPaths.scaleDp(5));
            	itemsTable.row();
            }
        }

        // Unlike the stone list, the shard header is added for any hero with a gear type, even
        // when the shard source list is empty.
        if (!isDefault) {
            Collection<ShopItem> shardKinds = ItemSources.getItemSources(EpicGearStats.getShardForSlot(itemType), SupportUtils.game.getUser());
            itemsTable.row();
            itemsTable.add(WidgetFactory.contentLabelSized(UiResources.SHARD_SOURCES_HEADER, 12))
                    .left()
                    .padLeft(UiIconPaths.scaleDp(5));
            itemsTable.row();
            for (final ShopItem item : shardKinds) {
            	itemsTable.add(new ItemCell(uiContext, item, null))
                        .expandX()
                        .fillX()
                        .padLeft(UiIconPaths.scaleDp(5))
                        .padRight(UiIconPaths.scaleDp(5));
            	itemsTable.row();
            }
        }

    	// Create HEADER
        DistanceFieldLabel gearNameLabel = WidgetFactory.headingLabelSized(UiResources.EPIC_GEAR_HEADER, 14);

        // Build GEAR table
        Table gearDetailsTable = buildStatsTable(uiContext);

        contentTable.add(gearNameLabel)
        	.expandX()
        	.fillX()
        	.padLeft(UiIconPaths.scaleDp(15));
        
        contentTable.row();
        
        contentTable.add(gearDetailsTable)
        	.fillX()
        	.expandX()
        	.top()
        	.padLeft(UiIconPaths.scaleDp(15));

        if (!isDefault) {
            contentTable.row();
            contentTable.add(WidgetFactory.fillDivider(uiContext))
            	.expandX()
            	.fillX();
            // A hero without the gear item sees the unlock cost; one that has it sees the level-up
            // cost.
            if (!hasGear) {
            	contentTable.row();
                contentTable.add(buildTotalsRow())
                	.expandX()
                	.fillX();
            } else {
            	contentTable.row();
                contentTable.add(buildDiffRow())
                	.expandX()
                	.fillX();
            }
            contentTable.row();
            contentTable.add(WidgetFactory.fillDivider(uiContext))
            	.expandX()
            	.fillX();
            // The slot row appears only once the gear item exists.
            if (hero.getItem(BaseIndex.ONE) != null) {
            	contentTable.row();
                contentTable.add(buildGearSlots())
                	.expandX()
                	.fillX();
                contentTable.row();
                contentTable.add(WidgetFactory.fillDivider(uiContext))
                	.expandX()
                	.fillX();
            }
            contentTable.row();
            contentTable.add(itemsTable)
            	.expandX()
            	.fillX();
       }

       // Debug button that grants the epic item when the hero has none yet
        if (GameConfig.DEFAULT_MODE 		== PhaseConstants.LOW
        && BlacksmithAvailability.getHeroType(hero.getUnitType()) != HeroType.DEFAULT
        && hero.getItem(BaseIndex.ONE) == null ) {
        	
        	// The pill button is wrapped in a fill-parent Container anchored top-right so it
        	// floats over contentTable without taking a table cell.
        	Button button = WidgetFactory.pillButtonStyled(uiContext, (CharSequence) "give epic item", StandardButtonStyle.GREEN);
        	button.addListener(new ConfirmClickListener(this));

        	Container<Button> container = new Container<Button>(button);

        	container.top().right();
        	container.setFillParent(true);

        	contentTable.addActor(container);
        }     
    }
    
    
    /**
     * Lays out one cell per epic star, as many as the content stats give, each a bounce stack with
     * a crystal or empty image, a star-requirement overlay while locked, and either a fill label
     * or the slot's bonus text.
     */
    private Table buildGearSlots() {                         
        Table container = new Table();
        Table slotsTable = new Table();
        EpicGear epicGear = hero.getItem(gearSlot);

        for (int i = 0; i < ContentHelper.getContentStats().getEpicStars(); i++) {
            Table slotTable = new Table();
            BounceStack bounceStack = new BounceStack();
            if (epicGear != null) {
                // With gear each slot gets a GearBonusActor for its rank; with no gear every slot
                // shows the same desaturated empty crystal.
                bounceStack.add(new GearBonusActor(this, epicGear, slotForIndex(i)));
            } else {
                bounceStack.add(emptySlotImage());
            }
            DistanceFieldLabel levelText = WidgetFactory.headingLabelColoredAligned(UiResources.STAR_LEVEL_REQUIREMENT.format(
            		DisplayStringUtil.formatInt(EpicGearStats.getStarLevelReq(slotForIndex(i)))), 12, "white", Align.center);
            // The star requirement overlay stays on the slot until it is unlocked, and it is shown
            // on every slot when there is no gear.
            if (epicGear == null || !BlacksmithAvailability.isUnlocked(epicGear, slotForIndex(i))) {
                Table requirementTable = new Table();
                requirementTable.add(levelText).width(UiIconPaths.scaleDp(50));
                bounceStack.add(requirementTable);
            }

            // Slot size is a share of the screen width, not a fixed dp value, so the row scales
            // with the display.
            slotTable.add(bounceStack).size(UiIconPaths.widthPercent(20));
            slotTable.row();
            Table bonusTable = new Table();
            // A slot counts as full only when amount plus cap divided by the star capacity equals
            // exactly 1.0; for example 60 plus 20 over a capacity of 80 gives 1.0, while 60 plus
            // 10 gives 0.875 and shows the fill label. A full slot whose bonus is still DEFAULT
            // also shows the fill label.
            if (epicGear == null || (float) (epicGear.getAmount(slotForIndex(i)) + epicGear.getCap(slotForIndex(i))) / EpicGearStats.getStarCapacity(slotForIndex(i)) != 1.0 || epicGear.getBonus(slotForIndex(i)) == BonusType.DEFAULT) {

                DistanceFieldLabel fillLabel = WidgetFactory.headingLabelColoredAligned(UiResources.FILL_LABEL, 12, "white", Align.center);
                bonusTable.add(fillLabel).width(UiIconPaths.scaleDp(45));

                // The fill label is shown only when gear exists, the team level reaches this
                // slot's star requirement, and the slot is unlocked.
                fillLabel.setVisible(epicGear != null && SupportUtils.game.getUser().getTeamLevelRaw() >= EpicGearStats.getStarLevelReq(slotForIndex(i)) && BlacksmithAvailability.isUnlocked(epicGear, slotForIndex(i)));
                bounceStack.add(bonusTable);
            } else if (isInPolishRange(epicGear.getAmount(slotForIndex(i)), epicGear.getCap(slotForIndex(i)), slotForIndex(i))) {
                // The table returned here is added over the slot to show its bonus.
                bounceStack.add(buildBonusRow(slotForIndex(i), 12));
            } else {
                // Full slots outside the purple range show the formatted bonus value and the bonus
                // name in the colour that getShineColor picks.
                String bonusVal = BlacksmithAvailability.formatBonus(hero, BlacksmithAvailability.getBonusType(slotForIndex(i), hero.getItem(BaseIndex.ONE)), slotForIndex(i));

                bonusTable.add(WidgetFactory.buttonLabelColored("+" + bonusVal, 12, getShineColor(slotForIndex(i))));
                bonusTable.row();
                bonusTable.add(WidgetFactory.buttonLabelColored(getShineText(slotForIndex(i)), 12, getShineColor(slotForIndex(i))));
                bounceStack.add(bonusTable);
            }
            
            slotsTable.add(slotTable)
        		.expandX()
        		.center();
            
        }

        container.add(WidgetFactory.contentLabelSized(UiResources.GEAR_SLOTS_HEADER, 12))
        	.left()
        	.expandX()
        	.fillX()
        	.padLeft(UiIconPaths.scaleDp(5));
        
        container.row();

        container.add(slotsTable);
        
        return container;
    }
    
    
    /**
     * Maps loop indexes 0 to 3 to ranks ONE to FOUR; index 4 and any larger or negative index all
     * map to FIVE.
     */
    private static GearRank slotForIndex(int i) {
        if (i == 0) {
            return GearRank.ONE;
        } else if (i == 1) {
            return GearRank.TWO;
        } else if (i == 2) {
            return GearRank.THREE;
        } else if (i == 3) {
            return GearRank.FOUR;
        } else {
            return GearRank.FIVE;
        }
    }
 
    /**
     * Shows the same bonus value twice, once with the stat suffix and once with the aspect suffix;
     * the fontSize argument is not used and both labels use size 12.
     */
    private Table buildBonusRow(GearRank slot, int fontSize) {
        Table bonusTable = new Table();
        String bonusVal = BlacksmithAvailability.formatBonus(hero, BlacksmithAvailability.getBonusType(slot, hero.getItem(BaseIndex.ONE)), slot);

        bonusTable.add(WidgetFactory.buttonLabelColored("+" + bonusVal + UiResources.STAT_BONUS, 12, getShineColor(slot)));
        bonusTable.row();
        bonusTable.add(WidgetFactory.buttonLabelColored("+" + bonusVal + UiResources.ASPECT_BONUS, 12, getShineColor(slot)));
        
        return bonusTable;
    }

    /**
     * A new desaturated image per call, so each slot holds its own actor.
     */
    private Image emptySlotImage() {
        TintedImage emptyImg = new TintedImage(uiContext.getDrawable(
                "base/epic_alchemist/empty_crystal_big"));
        emptyImg.setDesaturated(true);
        return emptyImg;
    }

    /**
     * Splits the unlock cost map by key: the entry for the hero's stone item sets itemReq and
     * every other key sets fragReq, so with several other keys the last one read wins. Keys
     * missing from the map leave the requirement at 0.
     */
    private Table buildTotalsRow() {
        int itemReq = 0;
        int fragReq = 0;
        for (Map.Entry<LootItemKind, Integer> entry : EpicGearStats.getUnitShardCosts(hero, gearSlot).entrySet()) {
            if (entry.getKey() == getItemType()) {
                itemReq = entry.getValue();
            } else {
                fragReq = entry.getValue();
            }
        }
        // Owned counts come from the current user and go into item slots as amount against
        // requirement, such as 12 owned of 30 needed.
        int itemHad = SupportUtils.game.getUser().getItemCount(getItemType());
        int fragHad = SupportUtils.game.getUser().getItemCount(EpicGearStats.getShardForSlot(itemType));

        Actor gearActor = buildPlayerBar(itemHad, itemReq);
        Actor fragActor = buildEpicBar(fragHad, fragReq);

        return buildStatRow(UiResources.UNLOCK_COST, gearActor, fragActor);

    }

    /**
     * Level-up costs are read from the map for both the stone item and the slot's shard; a
     * negative stone requirement switches the row label to the unavailable text.
     */
    private Table buildDiffRow() {
        int itemHad = SupportUtils.game.getUser().getItemCount(getItemType());
        int fragHad = SupportUtils.game.getUser().getItemCount(EpicGearStats.getShardForSlot(itemType));
        int itemReq = EpicGearStats.getLevelUpCosts(hero, gearSlot).get(getItemType());
        int fragReq = EpicGearStats.getLevelUpCosts(hero, gearSlot).get(EpicGearStats.getShardForSlot(itemType));
        Actor gearActor = buildPlayerBar(itemHad, itemReq);
        Actor fragActor = buildEpicBar(fragHad, fragReq);
        return buildStatRow(itemReq < 0 ? UiResources.LEVEL_UP_UNAVAILABLE : UiResources.LEVEL_UP_COST, gearActor, fragActor);
    }

    /**
     *
     * @param str row label
     * @param gearActor gear item slot, or null
     * @param fragActor shard item slot, or null
     * @return the row table
     */
    private static Table buildStatRow(CharSequence str, Actor gearActor, Actor fragActor) {
        Table table = new Table();
        
        table.add(WidgetFactory.contentLabelSized(str, 12))
        	.left()
        	.expandX()
        	.fillX()
        	.padLeft(UiIconPaths.scaleDp(5));

        if (gearActor != null) {
            table.add(gearActor)
            	.right()
            	.size(UiIconPaths.scaleDp(40))
            	.pad(0, UiIconPaths.scaleDp(5), 0, UiIconPaths.scaleDp(5));
        }
        
        if (fragActor != null) {
            table.add(fragActor)
            	.right()
            	.size(UiIconPaths.scaleDp(30))
            	.pad(0, UiIconPaths.scaleDp(5), 0, UiIconPaths.scaleDp(5));
        }
        table.add().width(UiIconPaths.scaleDp(20));
        
        return table;
    }

    /**
     * Shows the shard item for the hero's gear type with its owned and required counts, small font
     * and a details view.
     */
    private Actor buildEpicBar(int amount, int bar) {
    	ItemSlot2 itemSlot = new ItemSlot2(uiContext, EpicGearStats.getShardForSlot(itemType), amount, bar);
        itemSlot.setSmallFont(0.4f);
        itemSlot.setDetailsEnabled(true);
        return itemSlot;
    }

    /**
     * Same as buildEpicBar but for the hero's stone item, so the stone and shard slots differ only
     * in item kind.
     */
    private Actor buildPlayerBar(int amount, int bar) {
    	ItemSlot2 itemSlot = new ItemSlot2(uiContext, getItemType(), amount, bar);
        itemSlot.setSmallFont(0.4f);
        itemSlot.setDetailsEnabled(true);
        return itemSlot;
    }

    /**
     * The stone item is derived from the unit type alone, so it follows whichever hero is current.
     */
    private LootItemKind getItemType() {
        return ItemUsage.getStoneItem(hero.getUnitType());
    }

    /**
     * Takes each amount's share of their sum and reports true when either share lies inside the
     * slot's purple range. With shine 3 and polish 1 the shares are 0.75 and 0.25. When both are
     * zero the division gives NaN, every comparison fails and the result is false.
     */
    private static boolean isInPolishRange(float polish, float shine, GearRank slot) {
        float total = shine + polish;
        float colorscale = shine / total;
        float shinescale = polish / total;
        return colorscale >= EpicGearStats.getStarPurpleMin(slot) && colorscale <= EpicGearStats.getStarPurpleMax(slot) || shinescale >= EpicGearStats.getStarPurpleMin(slot) && shinescale <= EpicGearStats.getStarPurpleMax(slot);
    }

    /**
     * Checks run in order: purple range first, then blue when shine leads or only shine is
     * present, then red when polish leads or only polish is present, and purple again for a tie,
     * such as both amounts equal to 5.
     */
    String getShineText(GearRank slot) {
        float shine = BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE);
        float polish = BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH);
        if (isInPolishRange(polish, shine, slot)) {
            return getBonusLabel(EpicGearStats.getStarPurpleBonus(slot));
        } else if (shine > 0.0f && polish <= 0.0f || shine > polish) {
            return getBonusLabel(EpicGearStats.getStarBlueBonus(slot));
        } else if (shine <= 0.0f && polish > 0.0f || polish > shine) {
            return getBonusLabel(EpicGearStats.getStarRedBonus(slot));
        } else {
            return getBonusLabel(EpicGearStats.getStarPurpleBonus(slot));
        }
    }

    /**
     * Uses the same order of checks as getShineText, so the text and its colour always name the
     * same bonus for a slot.
     */
    private String getShineColor(GearRank slot) {
        float shine = BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE);
        float polish = BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH);
        if (isInPolishRange(polish, shine, slot)) {
            return "bright_purple";
        } else if (shine > 0.0f && polish <= 0.0f || shine > polish) {
            return "bright_blue";
        } else if (shine <= 0.0f && polish > 0.0f || polish > shine) {
            return "red";
        } else {
            return "bright_purple";
        }
    }

    /**
     * Only the three bonus types listed get a label; any other type, including DEFAULT, gives an
     * empty string.
     */
    private static String getBonusLabel(BonusType type) {
        switch (type) {
            case 	HEALTH_BONUS: return UiResources.HEALTH_BONUS.toString();
            case 	ATTACK_BONUS: return UiResources.ATTACK_BONUS.toString();
            case 	ASPECT_BONUS: return UiResources.ASPECT_BONUS.toString();
            default: 			return "";
        }
    }

    // Crystal for a gear slot: full colour once a bonus is set, otherwise filled by progress in the leading colour
    static Image buildCrystalImage(EpicGearPanel panel, EpicGear epicGear, GearRank slot) {
        float shine = BlacksmithAvailability.getResourceAmount(panel.hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE);
        float polish = BlacksmithAvailability.getResourceAmount(panel.hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH);
        float fill = (float) (epicGear.getAmount(slot) + epicGear.getCap(slot)) / EpicGearStats.getStarCapacity(slot);
        if (epicGear.getBonus(slot) != BonusType.DEFAULT) {
            BonusType bonusType = epicGear.getBonus(slot);
            switch (bonusType) {
                case ASPECT_BONUS:
                    return new Image(panel.uiContext.getDrawable("base/epic_alchemist/purple_100"));
                case ATTACK_BONUS:
                    return new Image(panel.uiContext.getDrawable("base/epic_alchemist/red_100"));
                case HEALTH_BONUS:
                    return new Image(panel.uiContext.getDrawable("base/epic_alchemist/blue_100"));
                default:
                    return new Image(panel.uiContext.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
        }
        if (isInPolishRange(polish, shine, slot)) {
            if (fill <= 0.0f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0f && fill <= 0.25f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/purple_25"));
            }
            if (fill > 0.25f && fill <= 0.5f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/purple_50"));
            }
            if (fill > 0.5f && fill < 1.0) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/purple_75"));
            }
            return new Image(panel.uiContext.getDrawable("base/epic_alchemist/purple_100"));
        }
        // Red is tested before blue here and also catches shine at or below zero, so both amounts
        // at zero draw red crystals, while getShineColor gives purple for that tie.
        if (shine <= 0.0f || polish > shine) {
            if (fill <= 0.0f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0f && fill <= 0.25f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/red_25"));
            }
            if (fill > 0.25f && fill <= 0.5f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/red_50"));
            }
            if (fill > 0.5f && fill < 1.0) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/red_75"));
            }
            return new Image(panel.uiContext.getDrawable("base/epic_alchemist/red_100"));
        }
        if (polish <= 0.0f || shine > polish) {
            if (fill <= 0.0f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0f && fill <= 0.25f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/blue_25"));
            }
            if (fill > 0.25f && fill <= 0.5f) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/blue_50"));
            }
            if (fill > 0.5f && fill < 1.0) {
                return new Image(panel.uiContext.getDrawable("base/epic_alchemist/blue_75"));
            }
            return new Image(panel.uiContext.getDrawable("base/epic_alchemist/blue_100"));
        }
        // Reached when shine and polish are equal and positive outside the purple range, which
        // gives the empty crystal.
        return new Image(panel.uiContext.getDrawable("base/epic_alchemist/empty_crystal_big"));
    }
}
