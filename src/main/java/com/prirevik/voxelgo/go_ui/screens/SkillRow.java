/*
 * One row of the debug skill editor: a tappable slot icon, the skill name over a level or rarity
 * line, and a block of minus, plus and MAX buttons. The constructor builds everything once from
 * the unit's data at that moment. It disables buttons based on the upgrade level, the rarity cap
 * and the unit level. Clicks go to listeners that change the unit and send a debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearSlotWidget;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class SkillRow extends Stack {

    private DebugHeroEditorScreen context;

    // Controls
    private Table buttonRow;
    /**
     * Shows either the upgrade level or the skill's tier rarity, depending on whether the skill is
     * owned.
     */
    private Label levelLabel;

    // Data
    private VisibleClickListener minusListener, plusListener, maxListener;

    public SkillRow(DebugHeroEditorScreen context, AbilityType skill, ItemRarity rarity, UnitData unit, boolean owned) {
        this.context = context;

        // Block out controls
        Table textBlock = new Table();
        buttonRow = new Table();

        // Build them
        String levelText = owned && unit.getLevel() > 0 ? UiResources.skillLevel.format(unit.getUpgradeLevel(rarity)) : UiResources.skillRarity.format(DisplayStringUtil.unitRarityName(SkillStats.getSkillTier(skill, unit.getUnitType())));
        levelLabel = WidgetFactory.contentLabelColoredAligned(levelText, 14, "orange", Align.left);
        // The name is white when the skill is owned and gray otherwise.
        textBlock.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.aspectName(skill), 16, owned ? "white" : "gray")).left();
        textBlock.row();
        textBlock.add(levelLabel).expand().fillX().top();

        EpicGearSlotWidget slot = new EpicGearSlotWidget(context.skin, skill, unit);
        // The slot is highlighted exactly when the skill is not owned.
        slot.setHighlighted(!owned);

        BounceStack slotStack = new BounceStack();
        slotStack.add(slot);

        Table rootTable = new Table();
        // The icon is fixed at 50 scaled units square, with 5 scaled units of padding on each
        // side.
        rootTable.add(slotStack).size(UiIconPaths.scaleDp(50f)).padRight(UiIconPaths.scaleDp(5f)).padLeft(UiIconPaths.scaleDp(5f));
        rootTable.add(textBlock).expandX().fillX();
        rootTable.add(buttonRow);
        add(rootTable);

        // Wire listeners
        minusListener = new SkillDecrementListener(this, context, unit, rarity);
        plusListener = new SkillIncrementListener(this, context, unit, rarity);
        maxListener = new SkillMaxListener(this, context, unit, rarity);

        slotStack.setTouchable(Touchable.enabled);
        // Tapping the icon opens the skill tooltip, which is separate from the three edit buttons.
        slotStack.addListener(new SkillInfoListener(this, context, skill, rarity, unit));

        // Update
        levelLabel.setText(levelText);

        Button decrementEg = WidgetFactory.pillButtonStyled(context.skin, "-", StandardButtonStyle.BLUE);
        decrementEg.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        decrementEg.addListener(minusListener);

        Button incrementEg = WidgetFactory.pillButtonStyled(context.skin, "+", StandardButtonStyle.BLUE);
        incrementEg.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        incrementEg.addListener(plusListener);

        Button maxEg = WidgetFactory.pillButtonStyled(context.skin, "MAX", StandardButtonStyle.GREEN);
        maxEg.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        maxEg.addListener(maxListener);

        // Minus is disabled at or below the rarity cap, so the level cannot be lowered under the
        // cap from this row. For example, with cap 2, level 2 disables minus and level 3 allows
        // it.
        if (unit.getUpgradeLevel(rarity) <= SkillStats.getRarityCap(rarity)) decrementEg.setDisabled(true);
        int skillLevel = unit.getUpgradeLevel(rarity);
        // Plus and MAX are disabled when the skill is unlearned (level 0 or less) or already
        // equals or exceeds the unit level, for example level 5 on a level 5 unit.
        if (skillLevel <= 0 || skillLevel >= unit.getLevel()) {
            incrementEg.setDisabled(true);
            maxEg.setDisabled(true);
        }

        // The block is cleared so it holds only these three buttons: minus and plus of equal width
        // on the first line, and MAX across both columns below them.
        buttonRow.clearChildren();
        buttonRow.add(decrementEg).fillX().uniform();
        buttonRow.add(incrementEg).fillX().uniform();
        buttonRow.row();
        buttonRow.add(maxEg).colspan(2).fillX();
    }
}
