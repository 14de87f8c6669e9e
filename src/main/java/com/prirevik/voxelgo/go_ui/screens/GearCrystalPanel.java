/*
 * Table row for one epic gear slot of a unit. It holds a gear widget, the gear name and level,
 * minus, plus and MAX buttons, and one crystal button for each enabled gear rank showing that
 * rank's current bonus. The constructor builds the fixed parts and three click listeners once.
 * refresh rebuilds the buttons table from the unit's current gear, so the enable rules follow the
 * latest level. The listeners receive this panel, and crystal buttons go through
 * CrystalButtonListener and its selection callback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearWidget;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class GearCrystalPanel extends Table {

    private Label starLabel;
    private Table buttonsTable;
    /**
     * Package-visible gear read once when the panel is built; refresh reads the unit again instead
     * of updating this field.
     */
    EpicGear currentItem;
    /**
     * All three listeners are created once and reattached to the new buttons on each refresh, so
     * the handlers outlive the rebuilt buttons.
     */
    private VisibleClickListener removeOneListener;
    private VisibleClickListener addOneListener;
    private VisibleClickListener applyGearListener;
    private DebugHeroEditorScreen screen;

    public GearCrystalPanel(DebugHeroEditorScreen screen, UnitData unit, BaseIndex baseIndex) {
        this.screen = screen;
        HeroType vocation = BlacksmithAvailability.getHeroType(unit.getUnitType());
        EpicGearWidget gearWidget = new EpicGearWidget(screen.skin, unit);
        this.currentItem = unit.getItem(baseIndex);
        // A missing item shows level 0. The refresh call at the end of the constructor writes this
        // same text again from the unit's current gear.
        String starLabelText = UiResources.epicGearLevel.format(Integer.valueOf(this.currentItem == null ? 0 : this.currentItem.getLevel()));
        this.starLabel = WidgetFactory.contentLabelSized(starLabelText, 14);
        this.buttonsTable = new Table();
        Table crystalTypesTable = new Table();
        Table nameStarTable = new Table();
        nameStarTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.epicGearName(vocation), 16)).expandX().left();
        nameStarTable.row();
        nameStarTable.add(this.starLabel).expandX().left();
        // The first row has three cells (widget, name and level, buttons), so the title and the
        // crystal row below span three columns to take the full width.
        this.add(gearWidget).size(UiIconPaths.scaleDp(50f));
        this.add(nameStarTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5f));
        this.add(this.buttonsTable);
        this.row();
        this.add(WidgetFactory.contentLabel("Epic Gear Crystals")).colspan(3);
        this.row();
        this.add(crystalTypesTable).colspan(3).expandX().fillX();
        // Only ranks that BlacksmithAvailability enables get a button, in the order
        // GearRank.getValues returns them.
        for (GearRank gearRank : GearRank.getValues()) {
            if (BlacksmithAvailability.isRankEnabled(gearRank)) {
                TextButton crystalButton = WidgetFactory.pillButton(screen.skin, "");
                crystalTypesTable.add(crystalButton);
                // The labels match those in CrystalBonusSelectCallback; a constant with no case
                // leaves the button text empty.
                switch (unit.getItemStat(BaseIndex.ONE, gearRank)) {
                    case ASPECT_BONUS: {
                        crystalButton.setText("Aspect");
                        break;
                    }
                    case ATTACK_BONUS: {
                        crystalButton.setText("Attack");
                        break;
                    }
                    case DEFAULT: {
                        crystalButton.setText("None");
                        break;
                    }
                    case HEALTH_BONUS: {
                        crystalButton.setText("Health");
                        break;
                    }
                }
                CrystalButtonListener crystalButtonListener = new CrystalButtonListener(this, screen, crystalButton, unit, gearRank);
                crystalButton.addListener(crystalButtonListener);
            }
        }
        // The listeners must exist before refresh runs, because refresh attaches them to the
        // buttons it creates.
        this.removeOneListener = new RemoveOneListener(this, screen, unit, baseIndex);
        this.addOneListener = new AddOneListener(this, screen, unit, baseIndex);
        this.applyGearListener = new ApplyGearListener(this, screen, unit, baseIndex);
        this.refresh(unit, baseIndex);
    }

    /**
     * Updates the level label and rebuilds the buttons table from the unit's current gear; call it
     * after the gear changes. New buttons are made on every call, and clearChildren drops the old
     * ones.
     */
    final void refresh(UnitData unit, BaseIndex baseIndex) {
        EpicGear epicGear = unit.getItem(baseIndex);
        int n = epicGear == null ? 0 : epicGear.getLevel();
        String starLabelText = UiResources.epicGearLevel.format(n);
        this.starLabel.setText(starLabelText);
        Button removeOneButton = WidgetFactory.pillButtonStyled(this.screen.skin, "-", StandardButtonStyle.BLUE);
        // The gray up texture is what each button shows while it is disabled.
        removeOneButton.getStyle().disabled = this.screen.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        removeOneButton.addListener(this.removeOneListener);
        Button addOneButton = WidgetFactory.pillButtonStyled(this.screen.skin, "+", StandardButtonStyle.BLUE);
        addOneButton.getStyle().disabled = this.screen.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        addOneButton.addListener(this.addOneListener);
        Button maxButton = WidgetFactory.pillButtonStyled(this.screen.skin, "MAX", StandardButtonStyle.GREEN);
        maxButton.getStyle().disabled = this.screen.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        maxButton.addListener(this.applyGearListener);
        // Minus is disabled when there is no gear or its level is 1 or less. For example, level 1
        // disables it and level 2 enables it, so this button never takes the level below 1.
        if (epicGear == null || epicGear.getLevel() <= 1) {
            removeOneButton.setDisabled(true);
        }
        // Plus and MAX are disabled once the gear level reaches the unit's level, or when the
        // unit's rarity ordinal is below ORANGE. For example, an ORANGE unit at level 30 with gear
        // level 29 can still add, but with gear level 30 it cannot.
        if (n >= unit.getLevel() || unit.getRarity().ordinal() < RarityTier.ORANGE.ordinal()) {
            addOneButton.setDisabled(true);
            maxButton.setDisabled(true);
        }
        // Clearing first keeps each refresh from piling a new set of buttons onto the old one.
        this.buttonsTable.clearChildren();
        // uniform gives minus and plus the same width, and MAX spans both columns on the row
        // below.
        this.buttonsTable.add(removeOneButton).fillX().uniform();
        this.buttonsTable.add(addOneButton).fillX().uniform();
        this.buttonsTable.row();
        this.buttonsTable.add(maxButton).colspan(2).fillX();
    }
}
