/*
 * Shows one gear item for a hero as a layered card: a sunken background under a table holding the
 * icon, name, description, required level, owned count, nonzero combat stats and action buttons.
 * The constructor stores its inputs and builds every child at once, and act rebuilds them when the
 * owned count changes. The listener classes read the panel's package-private fields to equip,
 * enchant or craft. Whether the hero has something in the slot decides whether an enchant button
 * or an equip section appears.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.crafting.CraftPlanStatus;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class GearDetailPanel extends Stack {

    private ItemSlot2 itemIcon;
    private Label levelLabel;
    /**
     * Owned count seen at the last rebuild in act. It starts at 0, so owning 3 copies forces one
     * rebuild on the first frame, after which 3 is stored.
     */
    private int lastEnchantLevel;

    /**
     * These fields are package-private so the listener classes can read them.
     */
    com.prirevik.voxelgo.go_ui.AtlasSkin uiContext;
    com.prirevik.voxelgo.network.messages.LootItemKind item;
    com.prirevik.voxelgo.game.objects.UnitData hero;
    SlotNumber heroRef;
    CraftSelectionHost craftRefresher;
    CryptSquadListener equipAction;
    Button equipButton;

    /**
     * Passes only with a hero, at least one owned copy, and a required level no higher than the
     * hero's scaled level, e.g. required 10 with scaled level 12 and 1 owned. It only picks the
     * equip button's colour, because EquipListener does not check it.
     */
    private boolean meetsRequirements() {
        int count = SupportUtils.game.getUser().getItemCount(this.item);
        int reqLevel = (int)ItemStats.getStat(this.item, ItemStat.REQUIRED_LEVEL);
        
        return this.hero != null && count > 0 && reqLevel <= this.hero.getLevelScaled(true);
    }

    /**
     * The layout is built immediately, so the skin and item must be usable here. A null hero locks
     * the slot and turns the required level red.
     */
    public GearDetailPanel(com.prirevik.voxelgo.go_ui.AtlasSkin uiContext, com.prirevik.voxelgo.game.objects.UnitData hero, SlotNumber ref, com.prirevik.voxelgo.network.messages.LootItemKind item, CryptSquadListener equipAction, CraftSelectionHost refresher) {
        this.uiContext = uiContext;
        this.item = item;
        this.hero = hero;
        this.heroRef = ref;
        this.equipAction = equipAction;
        this.craftRefresher = refresher;
        this.buildLayout();
    }

    public final ItemSlot2 getItemIcon() {
        return this.itemIcon;
    }

    public final void buildLayout() {
        // Removes the old children first, so a rebuild from act replaces the card instead of
        // stacking a second one on top.
        this.clearChildren();

        // True when there is no hero or the hero has nothing in this slot
        final boolean lockSlotToPlayer = this.hero == null || this.hero.getSkillSlotMap().get(this.heroRef) == null;

        final Table masterTable = new Table();
        masterTable.pad(UiIconPaths.scaleDp(5.0f));

        // A Stack layers children in the order they are added, so the sunken panel sits behind the
        // table.
        this.add(WidgetFactory.sunkenPanel(this.uiContext));
        this.add(masterTable);

        // Created on every build but placed only in the equip section. EquipListener reads this
        // field for the tutorial event.
        this.equipButton = WidgetFactory.pillButtonStyled(this.uiContext, UiResources.equip, this.meetsRequirements() ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        this.equipButton.setTutorialName(TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON.toString());
        this.equipButton.addListener(new EquipListener(this));

        this.itemIcon = new ItemSlot2(this.uiContext, this.item, SupportUtils.game.getUser().getItemCount(this.item));

        final Label nameLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(this.item), 16);
        nameLabel.setEllipsis(true);
        nameLabel.setAlignment(8); //com.badlogic.gdx.utils.Align.left

        final Table descriptionTable = new Table();
        descriptionTable.add(nameLabel).expandX().fillX();
        descriptionTable.row();
        descriptionTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemDescription(this.item), 12, 8)).expand().fillX().padTop(UiIconPaths.scaleDp(5.0f)).top();

		final int enchantCount = SupportUtils.game.getUser().getItemCount(this.item);
		this.levelLabel = WidgetFactory.buttonLabelColored(UiResources.ownedCountFormat.format(enchantCount), 12, enchantCount > 0 ? "white" : "bold_red");

        final Table statTable = new Table();
        statTable.defaults().space(UiIconPaths.scaleDp(10.0f)).expandX().left();


        final int itemReqLevel = (int)ItemStats.getStat(this.item, ItemStat.REQUIRED_LEVEL);
        final String reqLevelDisplay = UiResources.requiredLevelFormat.format(itemReqLevel);

        // Red when there is no hero or the required level is above the hero's scaled level, the
        // same level test used by meetsRequirements.
        statTable.add(WidgetFactory.buttonLabelColored(reqLevelDisplay, 12,
            this.hero == null || itemReqLevel > this.hero.getLevelScaled(true) ? "bold_red" : "white"));

        statTable.add(this.levelLabel);
        statTable.row();

        // Only nonzero stats get a cell. Percent stats use the percent format whatever their sign,
        // other stats pick the negative or positive format, and the int cast truncates, so 2.7
        // shows as 2.
        for (final ItemStat stat : ItemStat.COMBAT_STATS) {
            final float value = ItemStats.getStat(this.item, stat);
            if (value != 0.0f) {
                final Label statLabel = WidgetFactory.contentLabelSized(" ", 12);
                final Table statLayout = new Table();
                if (stat.isPercent()) {
                        statLabel.setText(UiResources.percentStatFormat.format(DisplayStringUtil.statName(stat), (int)value));
                    }
                else if (value < 0.0f) {
                        statLabel.setText(UiResources.negativeStatFormat.format(DisplayStringUtil.statName(stat), (int)value));
                    }
                else {
                        statLabel.setText(UiResources.positiveStatFormat.format(DisplayStringUtil.statName(stat), (int)value));
                    }
                final Image icon = new Image(this.uiContext.getDrawable(UiIconPaths.getStatIconPath(stat)));
                // The icon is sized to 1.25 times the label height, e.g. 20 for a 16-high label.
                statLayout.add(icon).size(statLabel.getPrefHeight() * 1.25f);
                statLayout.add(statLabel);
                statTable.add(statLayout);
            }
            // The first row already holds two cells, so the child count turns even after every
            // second stat cell. The first stat makes 3 children, and the second makes 4 and starts
            // a new row, giving two stats per row.
            if (statTable.getChildren().size % 2 == 0) {
                statTable.row();
            }
        }

        final Table actionTable = new Table();

        // Runs only when there is a hero and the slot is filled. In that case the enchant button
        // is the only action and the equip section is skipped.
        if (!lockSlotToPlayer) {
            // The button is gray for a non-enchantable rarity or a slot already at maximum stars.
            // It stays clickable, and EnchantListener then reports which check failed.
            StandardButtonStyle buttonStyle = RewardSource.isEnchantableRarity(this.hero) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
            
            if (this.hero.getSkillSlot(this.heroRef).getCount() >= EnchantmentStats.getMaxStars()) {
                buttonStyle = StandardButtonStyle.GRAY;
            }

			final Button enchantButton = WidgetFactory.pillButtonStyled(this.uiContext, UiResources.enchant, buttonStyle);
            enchantButton.addListener(new EnchantListener(this));
			actionTable.add(enchantButton).expand().top().right();
        }

        masterTable.add(this.itemIcon).size(UiIconPaths.widthPercent(17.0f)).top().padRight(UiIconPaths.scaleDp(3.0f));
        masterTable.add(descriptionTable).expand().fill();
        masterTable.add(actionTable).expandY().fill().top().padTop(UiIconPaths.scaleDp(-5.0f)).padRight(UiIconPaths.scaleDp(-5.0f));
        masterTable.row();
        // The stats span all three columns of the row above: icon, description and actions.
        masterTable.add(statTable).colspan(3).padTop(UiIconPaths.scaleDp(10.0f)).fillX();
        masterTable.row();

        if (lockSlotToPlayer) {
            
            final boolean needsCraft = SupportUtils.game.getUser().getItemCount(this.item) == 0;
			final Table equipTable = new Table();

            equipTable.add(this.equipButton).width(UiIconPaths.scaleDp(100.0f));
                        
            // The craft button appears only when no copy is owned and auto craft is enabled. The
            // plan is computed from the user, guild and primary event config on every rebuild.
            if (needsCraft && CraftingHelper.isAutoCraftEnabled()) {
                final Table buttonOverlay = this.buildCraftSection(CraftingHelper.planCraft(this.item, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), EventSchedules.getPrimaryConfig()));
                equipTable.add(buttonOverlay).width(UiIconPaths.scaleDp(100.0f)).expandX().fillX().space(UiIconPaths.scaleDp(10.0f));
            }

			masterTable.add(equipTable).padTop(UiIconPaths.scaleDp(10.0f)).colspan(2);
        }
    }

    // Rebuilds the layout whenever the owned count changes
    @Override
    public final void act(float dt) {
        super.act(dt);
        // Compares the owned count against the last stored value, so a rebuild happens once per
        // change rather than on every frame.
        final int enchantCount = SupportUtils.game.getUser().getItemCount(this.item);
        if (enchantCount != this.lastEnchantLevel) {
            this.buildLayout();
            this.lastEnchantLevel = enchantCount;
        }
    }

    /**
     * Has three outcomes. Without the POWER_CRAFT benefit, a gray button shows the VIP level
     * needed. With it and a FARM_FAILED status, a gray button shows an auto-craft error. Otherwise
     * a craft button opens the cost dialog: green for CRAFT, AUTO_CRAFT or AUTO_FARM, gray for any
     * other status.
     */
    private Table buildCraftSection(CraftPlan craftOption) {
        final Table table = new Table();
            if (VipBenefits.isVipUnlocked(SupportUtils.game.getUser(), BonusType.POWER_CRAFT)) {
                if (craftOption.status != CraftPlanStatus.FARM_FAILED) {
					StandardButtonStyle style = StandardButtonStyle.GREEN;
                    switch (craftOption.status) {
                        case CRAFT:
                        case AUTO_CRAFT:
                        case AUTO_FARM: {
                            break;
                        }
                        default: {
                            style = StandardButtonStyle.GRAY;
                            break;
                        }
                    }
                    final Button craftButton = WidgetFactory.pillButtonStyled(this.uiContext, UiResources.craft, style);
                    craftButton.addListener(new CraftListener(this, craftOption));
                    table.add(craftButton).expandX().fillX();
                }
                else {
                    table.add(this.buildDisabledCraftButton()).expandX().fillX();
                }
            }
            else {
                final Button button = WidgetFactory.pillButtonStyled(this.uiContext, UiResources.craft, StandardButtonStyle.GRAY);
                button.addListener(new PowerCraftInfoListener(this));
                table.add(button).expandX().fillX();
            }
            return table;
    }

    /**
     * A gray craft button whose click shows the auto-craft error instead of opening the cost
     * dialog.
     */
    private Table buildDisabledCraftButton() {
        final Button button = WidgetFactory.pillButtonStyled(this.uiContext, UiResources.craft, StandardButtonStyle.GRAY);
		button.addListener(new AutoCraftListener(this));

        final Table retTable = new Table();
        retTable.add(button).expandX().fillX();
        return retTable;
    }
}
