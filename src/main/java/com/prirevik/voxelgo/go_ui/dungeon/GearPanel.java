/*
 * Fills a fixed-height panel of the epic forge screen with one of three views, chosen by refresh
 * from the screen's mode and the content's epic star count. In EPIC mode with stars it shows the
 * unit, its gear, its level and one star slot per epic star. In EPIC mode without stars it shows a
 * notice, and in GEAR mode it shows the gear with its skill description. Both unit views write
 * shared state into EpicForgeScreen: hintWidget, contentTable5, craftLevel (set to BaseIndex.ONE)
 * and gearTier. GearSlotClickListener and UpgradeDoneListener read that state later. Each star
 * slot gets a listener bound to this panel, the gear read at build time and the slot's column
 * index.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.AspectBonusTable;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearWidget;
import com.prirevik.voxelgo.go_ui.widgets.HeroGridPanel;
import com.prirevik.voxelgo.go_ui.widgets.TutorialHeroCell;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class GearPanel extends Table {

    /**
     * This is the panel's only child; refresh clears and refills it, so the panel's own sized cell
     * stays in place across rebuilds.
     */
    private Stack content;
    /**
     * Supplies the skin and the mode, and holds the shared fields that the builders write and the
     * slot listeners read.
     */
    final EpicForgeScreen screen;
    /**
     * May be null; both unit views then return only the gradient background and leave the screen's
     * shared fields as they were.
     */
    UnitData unit;
    /**
     * Used only in GEAR mode, where it is appended to the gear widget's name ("epicGearIcon" plus
     * the index).
     */
    private int gearIndex;
    public GearPanel(EpicForgeScreen eef, UnitData unit, int gearIndex) {
        this.screen = eef;
        this.unit = unit;
        this.gearIndex = gearIndex;
        this.content = new Stack();
        // The content stack takes heightPercent(43) of height and expands to fill the rest of the
        // cell from the top.
        this.add(this.content).height(UiIconPaths.heightPercent(43.0f)).expand().fill().top();
        this.refresh();
    }

    /**
     * Safe to call again at any time: the old widgets are discarded first. A mode other than EPIC
     * or GEAR leaves the panel empty, since stack stays null.
     */
    final void refresh() {
        this.content.clearChildren();
        Stack stack = null;

        if (this.screen.mode == ViewMode.EPIC) {
            // A content star count of zero means there are no star slots to build, so the notice
            // view is shown instead.
            if (ContentHelper.getContentStats().getEpicStars() > 0) {
                stack = buildEquippedView();
            }
            else {
                stack = buildEmptyView();
            }
        } else if (this.screen.mode == ViewMode.GEAR) {
            stack = buildGearView(this.gearIndex);
        }
        if (stack != null) {
            this.content.add(stack);
        }
    }


    /**
     * Shows the hero cell next to the gear icon with its ascended skill level, and beneath them
     * the description of the gear's skill.
     */
    private Stack buildGearView(int gearIndex) {
        // build background
        Stack stack = new Stack();
        Image image = new Image(this.screen.skin.getDrawable("base/panels/background_gradient_texture"));
        stack.add(image);
        if (this.unit == null) {
            return stack;
        }
        // build square tile image
        this.screen.hintWidget = new TutorialHeroCell(this.screen.skin, UnitDisplayMode.DISABLED, false, false, RarityTier.ORANGE);
        String desc = "";
        WidgetFactory.headingLabel(desc);
        this.screen.hintWidget.setHero(this.unit, BattleMode.DUNGEON_EPIC, false);
        DistanceFieldLabel nameLabel = WidgetFactory.headingLabel(this.unit.getDisplayName());
        // The grid is created once and reused across rebuilds. buildEquippedView never creates it
        // and passes whatever the screen currently holds.
        if (this.screen.gearGrid == null) {
            this.screen.gearGrid = new HeroGridPanel(this.screen.skin, this.screen.sortedGear, this.screen.listener);
        }
        this.screen.hintWidget.setSelectable(true);
        this.screen.hintWidget.setGrid(this.screen.gearGrid);
        this.screen.hintWidget.activateTutorial(true);
        // Gear is always read from slot BaseIndex.ONE; the star-slot labels and slot listeners
        // read it through craftLevel too.
        this.screen.craftLevel = BaseIndex.ONE;
        this.screen.gearTier = BlacksmithAvailability.getHeroType(this.unit.getUnitType());
        EpicGear epicGear = this.unit.getItem(this.screen.craftLevel);
        String epicText = DisplayStringUtil.epicGearName(this.screen.gearTier);
        // Without gear the shown level is 0. Otherwise it is the ascended skill level computed
        // from the gear level and the unit's tier.
        int tier = epicGear == null ? 0 : AbilityRules.getAscendedSkillLevel(epicGear.getLevel(), this.unit.getTier());
        // desc is still "" here, so a unit that is not ascended shows only the prefix and level,
        // for example levelPrefix plus "5". An ascended unit also gets " [ascended](" plus the raw
        // gear level plus ")".
        desc = UiResources.levelPrefix.toString() + tier + (AbilityRules.isAscended(this.unit) ? " [ascended](" + epicGear.getLevel() + ")" : desc);
        
        // set up description text
        LocalizedText localizedText = UiResources.descriptionHeading;
        UnitData ud = this.unit;
        // The description is read at level 60. If the gear is missing or below 60, a
        // ClientEpicItem of the unit's slot tier at level 60 is set on the object returned by
        // unit.copy(), not on this.unit. For example, gear at level 45 is described as if it were
        // level 60, while gear at 72 is described as it is.
        if (ud.getItem(this.screen.craftLevel) == null || 60 > this.unit.getItem(this.screen.craftLevel).getLevel()) {
            ClientEpicItem thing = new ClientEpicItem();
            UnitType type = this.unit.getUnitType();
            BaseIndex index = this.screen.craftLevel;
            thing.setKind(EpicGearStats.getSlotTier(type));
            thing.setLevel(60);
            ud = this.unit.copy();
            ud.setItem(this.screen.craftLevel, thing);
        }
        // The description of the gear skill of the unit's gear kind, read from the level-60 copy.
        String description = DisplayStringUtil.aspectDescription(ud, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(this.unit.getUnitType())));
        
        // build EpicGearWidget and tier text
        float f2 = UiIconPaths.scaleDp(85.0f);
        Table table7 = new Table();
        Label label = WidgetFactory.headingLabelSized(epicText, 14);
        label.setColor(Color.ORANGE);
        table7.add(label).pad(UiIconPaths.scaleDp(5.0f));
        table7.row();
        Stack stack4 = new Stack();
        EpicGearWidget tmpImage = new EpicGearWidget(this.screen.skin, this.unit);
        tmpImage.setName("epicGearIcon" + gearIndex);
        // The gear icon is enabled only when the unit has no gear in slot ONE.
        tmpImage.setEnabledState(epicGear != null ? false : true);
        AspectBonusTable aspectBonusTable = new AspectBonusTable(this.screen.skin, this.unit);
        aspectBonusTable.setPadBottom(-f2);
        Table table = new Table();
        table.add(aspectBonusTable).pad(0.0f, UiIconPaths.scaleDp(10.0f), 0.0f, UiIconPaths.scaleDp(10.0f)).expand().fill();
        table.row();
        DistanceFieldLabel tmpLabel = WidgetFactory.headingLabelSized(desc, 14);
        table.add(tmpLabel).padBottom(UiIconPaths.scaleDp(-40.0f));
        stack4.add(tmpImage);
        stack4.add(table);
        
        // build description text
        Table stack2 = new Table();
        DistanceFieldLabel labell = WidgetFactory.headingLabelSized(localizedText, 14);
        DistanceFieldLabel l2 = WidgetFactory.contentLabelAligned(description, 8, 12);
        stack2.add(labell).left();
        stack2.row();
        stack2.add(l2).expandX().fillX();
        // A fresh table replaces the screen's previous one; UpgradeDoneListener disables touch on
        // the table stored here, so it must be the one on screen.
        this.screen.contentTable5 = new Table();
        this.screen.contentTable5.add(this.screen.hintWidget).pad(0.0f, UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(15.0f), UiIconPaths.scaleDp(25.0f)).size(f2);
        this.screen.contentTable5.add(stack4).pad(0.0f, UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(15.0f), UiIconPaths.scaleDp(25.0f)).size(f2);
        this.screen.contentTable5.row();
        this.screen.contentTable5.add(stack2).colspan(2).expandX().fillX().top().padLeft(UiIconPaths.scaleDp(25.0f)).padRight(UiIconPaths.scaleDp(25.0f));
        Table ttable = new Table();
        ttable.padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        ttable.add(nameLabel).colspan(3).center().padBottom(UiIconPaths.scaleDp(10.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        ttable.row();
        ttable.add(this.screen.contentTable5).expandX().fillX();
        ttable.row();
        // An empty cell that expands vertically pushes the name and content rows to the top of the
        // background.
        ttable.add().expandY();
        stack.add(ttable);
        return stack;
    }

    /**
     * Touches no shared screen state; it shows only the background and the centred no-star-slots
     * text.
     */
    private Stack buildEmptyView() {
        Stack stack = new Stack();
        Image image = new Image(this.screen.skin.getDrawable("base/panels/background_gradient_texture"));
        stack.add(image);
        DistanceFieldLabel label = WidgetFactory.buttonLabelColored(UiResources.noStarSlotsText, 18, "white");
        Table table = new Table();
        table.add(label).expand().center();
        stack.add(table);
        return stack;
    }

    /**
     * Shows the same hero cell and gear icon as the gear view, plus the gear name and one star
     * slot per epic star, and stores the same shared fields on the screen.
     */
    private Stack buildEquippedView() {
        Stack stack = new Stack();
        Image image = new Image(this.screen.skin.getDrawable("base/panels/background_gradient_texture"));
        stack.add(image);
        if (this.unit == null) {
            return stack;
        }
        this.screen.hintWidget = new TutorialHeroCell(this.screen.skin, UnitDisplayMode.DISABLED, false, false, RarityTier.ORANGE);
        this.screen.hintWidget.setHero(this.unit, BattleMode.DUNGEON_EPIC, false);
        DistanceFieldLabel label = WidgetFactory.headingLabel(this.unit.getDisplayName());
        this.screen.hintWidget.setSelectable(true);
        this.screen.hintWidget.setGrid(this.screen.gearGrid);
        this.screen.hintWidget.activateTutorial(true);
        this.screen.craftLevel = BaseIndex.ONE;
        this.screen.gearTier = BlacksmithAvailability.getHeroType(this.unit.getUnitType());
        EpicGear epicGear = this.unit.getItem(this.screen.craftLevel);
        String string = DisplayStringUtil.epicGearName(this.screen.gearTier);
        int n = 0;
        if (epicGear != null) {
            n = epicGear.getLevel();
        }
        // Unlike the gear view, this shows the raw gear level, or 0 without gear, rather than the
        // ascended skill level.
        String string2 = UiResources.levelPrefix.toString() + n;
        if (this.unit.getItem(this.screen.craftLevel) == null || 60 > this.unit.getItem(this.screen.craftLevel).getLevel()) {
            ClientEpicItem clientEpicItem = new ClientEpicItem();
            UnitType unitType = this.unit.getUnitType();
            BaseIndex baseIndex = this.screen.craftLevel;
            clientEpicItem.setKind(EpicGearStats.getSlotTier(unitType));
            clientEpicItem.setLevel(60);
            UnitData unitData = this.unit.copy();
            unitData.setItem(this.screen.craftLevel, clientEpicItem);
        }
        float f = UiIconPaths.scaleDp(85.0f);
        Table table = new Table();
        DistanceFieldLabel label2 = WidgetFactory.headingLabelSized(string, 14);
        label2.setColor(Color.ORANGE);
        table.add(label2).pad(UiIconPaths.scaleDp(5.0f));
        table.row();
        Stack stack2 = new Stack();
        EpicGearWidget epicGearWidget = new EpicGearWidget(this.screen.skin, this.unit);
        epicGearWidget.setName("epicGearIcon");
        // As in the gear view, the icon is enabled only when slot ONE holds no gear.
        epicGearWidget.setEnabledState(this.unit.getItem(this.screen.craftLevel) == null);
        AspectBonusTable aspectBonusTable = new AspectBonusTable(this.screen.skin, this.unit);
        // The offset is 0.95 of the icon size here, not the full size used in the gear view.
        aspectBonusTable.setPadBottom(-f * 0.95f);
        Table table2 = new Table();
        table2.add(aspectBonusTable).expand().fill().left();
        table2.row();
        DistanceFieldLabel label3 = WidgetFactory.headingLabelSized(string2, 14);
        Table table3 = new Table();
        table3.add(label3).padBottom(f);
        stack2.add(table3);
        stack2.add(epicGearWidget);
        stack2.add(table2);
        // The level label was added to the stack first, so it would draw beneath the icon and
        // bonus table; toFront moves it to the top of the drawing order.
        table3.toFront();
        this.screen.contentTable5 = new Table();
        this.screen.contentTable5.add(this.screen.hintWidget).pad(0.0f, UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(15.0f), UiIconPaths.scaleDp(25.0f)).size(f);
        this.screen.contentTable5.add(stack2).pad(0.0f, UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(15.0f), UiIconPaths.scaleDp(25.0f)).size(f);
        this.screen.contentTable5.row();
        Table table7 = new Table();
        DistanceFieldLabel label6 = WidgetFactory.headingLabelColored(DisplayStringUtil.epicGearName(this.screen.gearTier), 16, "orange");
        table7.add(label6);
        this.screen.contentTable5.add(table7).colspan(2);
        this.screen.contentTable5.row();
        // The star-slot row spans both columns beneath the gear name.
        this.screen.contentTable5.add(this.buildStarSlots()).colspan(2).expandX().center();
        Table table8 = new Table();
        // Filling the parent makes this table take the whole stack, over the background image.
        table8.setFillParent(true);
        table8.padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        table8.add(label).colspan(3).center().padBottom(UiIconPaths.scaleDp(10.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        table8.row();
        table8.add(this.screen.contentTable5);
        stack.add(table8);
        return stack;
    }

    /**
     * Builds one column per epic star, mapping each column n to a slot through screen.slotAt(n).
     * Under each crystal it puts a caption. A locked slot, or a unit with no gear, shows the
     * unlock level. A full slot with a bonus shows a preview or the bonus text. Any other unlocked
     * slot shows an upgrade label.
     */
    private Table buildStarSlots() {
        Table table = new Table();
        EpicGear epicGear = this.unit.getItem(this.screen.craftLevel);
        int n = 0;
        while (n < ContentHelper.getContentStats().getEpicStars()) {
            Table table2 = new Table();
            BounceStack bounceStack = new BounceStack();
            if (epicGear != null) {
                // A filled crystal image needs the gear; without gear every slot gets the empty
                // crystal image.
                bounceStack.add(EpicForgeScreen.crystalImage(this.screen, epicGear, this.screen.slotAt(n), this.unit));
            } else {
                bounceStack.add(EpicForgeScreen.emptyCrystalImage(this.screen, this.screen.slotAt(n)));
            }
            // The listener captures the gear as read for this build. It also rechecks the live
            // unit on click, so a unit that later loses its gear still gets the no-gear error.
            bounceStack.addListener(new GearSlotClickListener(this, epicGear, n));
            table2.add(bounceStack).size(UiIconPaths.widthPercent(18.0f));
            table2.row();
            
            Table table4 = new Table();
            // Built for every slot but added only in the locked branch below.
            DistanceFieldLabel label = WidgetFactory.headingLabelColoredAligned(UiResources.unlockLevelFormat.format(DisplayStringUtil.formatInt(EpicGearStats.getStarLevelReq(this.screen.slotAt(n)))), 12, "white", 1);
            // Without gear, or with the slot still locked, the caption is only the unlock-level
            // text in a 50 dp cell.
            if (epicGear != null && BlacksmithAvailability.isUnlocked(epicGear, this.screen.slotAt(n))) {
                // A slot counts as full when amount plus cap divided by the star capacity equals
                // 1.0 and a bonus other than DEFAULT is set. For example, 30 plus 70 over a
                // capacity of 100 is 1.0. The click listener tests the same ratio with >= 1.0.
                if (epicGear != null && (epicGear.getAmount(this.screen.slotAt(n)) + epicGear.getCap(this.screen.slotAt(n))) / EpicGearStats.getStarCapacity(this.screen.slotAt(n)) == 1.0 && epicGear.getBonus(this.screen.slotAt(n)) != BonusType.DEFAULT) {
                    // ratioInRange chooses between the screen's bonus preview widget and two text
                    // lines, the "+" value and a label, both coloured by bonusColorFor.
                    if (EpicForgeScreen.ratioInRange(this.screen, epicGear.getAmount(this.screen.slotAt(n)), epicGear.getCap(this.screen.slotAt(n)), this.screen.slotAt(n))) {
                        table4.add(EpicForgeScreen.bonusPreview(this.screen, this.screen.slotAt(n), 12, this.unit));
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The bonus type is looked up from the item in BaseIndex.ONE, the same
                        // slot the builders store as craftLevel.
                        stringBuilder.append('+').append(BlacksmithAvailability.formatBonus(this.unit, BlacksmithAvailability.getBonusType(this.screen.slotAt(n), this.unit.getItem(BaseIndex.ONE)), this.screen.slotAt(n)));
                        DistanceFieldLabel label7 = WidgetFactory.buttonLabelColored(stringBuilder.toString(), 12, EpicForgeScreen.bonusColorFor(this.screen, this.screen.slotAt(n), this.unit));
                        table4.add(label7);
                        table4.row();
                        DistanceFieldLabel label8 = WidgetFactory.buttonLabelColored(EpicForgeScreen.bonusLabelFor(this.screen, this.screen.slotAt(n), this.unit), 12, EpicForgeScreen.bonusColorFor(this.screen, this.screen.slotAt(n), this.unit));
                        table4.add(label8);
                    }
                } else {
                    // The label keeps its 35 dp cell even when hidden. In this branch the gear
                    // exists and the slot is unlocked, so visibility reduces to the user's raw
                    // team level reaching the slot's level requirement.
                    Label label4 = WidgetFactory.buttonLabelColoredAligned(UiResources.upgradeText, 12, "white", 1);
                    table4.add(label4).width(UiIconPaths.scaleDp(35.0f));
                    label4.setVisible(epicGear != null && SupportUtils.game.getUser().getTeamLevelRaw() >= EpicGearStats.getStarLevelReq(this.screen.slotAt(n)) && BlacksmithAvailability.isUnlocked(epicGear, this.screen.slotAt(n)));
                }
            } else {
                Table table3 = new Table();
                table3.add(label).width(UiIconPaths.scaleDp(50.0f));
                table4.add(table3);
            }
            // table4, the label under each slot, sits in table2 beneath the icon.
            table2.add(table4);
            // Each slot column expands horizontally, so the slots share the row's width evenly.
            table.add(table2).expandX().center();
            ++n;
        }
        return table;
    }

}
