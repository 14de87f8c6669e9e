/*
 * Builds a dialog for choosing a buff to apply to a hero, made of 26 blue pill buttons, a Stats
 * button, a duration field and a green Add Buff button. The constructor does all the work: it
 * creates the buttons, groups them into three arrays, attaches listeners and lays everything out
 * in nested tables inside the contentTable that BaseDialog provides. Each buff button gets its own
 * SelectPanelListener bound to this panel. The Add Buff button gets one BuffSelectListener holding
 * the panel, the screen, every buff button and the parent dialog. The two style fields differ only
 * in which drawable is up and which is down, so a button can look pressed while at rest.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TextButtonStyleEx;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

/**
 * Dialog for editing buffs on heros
 */
public final class BuffEditorPanel extends BaseDialog {

    // screen reference
    final CombatDebugWindow screen;

    // button styles
    TextButtonStyleEx normalStyle = new TextButtonStyleEx(skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath),
            skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath), LabelStyleType.Content.getStyleName(), 16, ShaderPresets.DEFAULT);

    /**
     * Same as normalStyle with the up and down drawables swapped, so a button given this style
     * draws the pressed texture when idle, as stunButton does below.
     */
    TextButtonStyleEx toggledStyle = new TextButtonStyleEx(skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath),
            skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath), LabelStyleType.Content.getStyleName(), 16, ShaderPresets.DEFAULT);

    // buttons for choosing the buff
    Array<WrappedTextButton> buffButtons, visibleButtons;
    /**
     * Holds only the Stat + and Stat - buttons, which are also the two buttons left out of
     * visibleButtons.
     */
    private Array<WrappedTextButton> statButtons;
    /**
     * Opens a StatModDialog through StatsClickListener; it is hidden at construction but is still
     * placed in the top table.
     */
    WrappedTextButton statsButton;

    // label for the buff durations
    DistanceFieldLabel durationLabel;

    // text field for the buff durations
    DistanceFieldTextField durationInput;

    /**
     * The parent dialog is used only by the Add Buff listener; the title is handed to BaseDialog.
     */
    public BuffEditorPanel(CombatDebugWindow screen, String title, BaseDialog parent) {
        // Must come first, and it also matters for the style fields: their initializers read skin,
        // and Java runs them right after this call returns, so BaseDialog's constructor must
        // already have set skin.
        super(title);
        this.screen = screen;

        // All buttons share font size 16 and the blue style; each local name is used again in the
        // arrays, the listener calls and the grid, so adding a buff means touching every one of
        // those places.
        final WrappedTextButton blindButton = WidgetFactory.pillButtonSized(skin, "Blind", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton silenceButton = WidgetFactory.pillButtonSized(skin, "Silence", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton stunButton = WidgetFactory.pillButtonSized(skin, "Stun", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton immobilizeButton = WidgetFactory.pillButtonSized(skin, "Immobilize", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton invincibleButton = WidgetFactory.pillButtonSized(skin, "Invincible", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton statPlusButton = WidgetFactory.pillButtonSized(skin, "Stat +", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton statMinusButton = WidgetFactory.pillButtonSized(skin, "Stat -", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton invisibilityButton = WidgetFactory.pillButtonSized(skin, "Invisibility", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton blessButton = WidgetFactory.pillButtonSized(skin, "Bless", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton sleepButton = WidgetFactory.pillButtonSized(skin, "Sleep", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton slowButton = WidgetFactory.pillButtonSized(skin, "Slow", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton superSlowButton = WidgetFactory.pillButtonSized(skin, "SUPER Slow", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton vengeanceButton = WidgetFactory.pillButtonSized(skin, "Vengeance", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton regenButton = WidgetFactory.pillButtonSized(skin, "Regen", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton rageButton = WidgetFactory.pillButtonSized(skin, "Rage", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton bleedButton = WidgetFactory.pillButtonSized(skin, "Bleed", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton hasteButton = WidgetFactory.pillButtonSized(skin, "Haste", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton curseButton = WidgetFactory.pillButtonSized(skin, "Curse", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton possessButton = WidgetFactory.pillButtonSized(skin, "Possess", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton charmButton = WidgetFactory.pillButtonSized(skin, "Charm", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton bleedOnHitButton = WidgetFactory.pillButtonSized(skin, "Bleed on Hit", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton fatiguedButton = WidgetFactory.pillButtonSized(skin, "Fatigued", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton defenselessButton = WidgetFactory.pillButtonSized(skin, "Defenseless", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton magicWeakButton = WidgetFactory.pillButtonSized(skin, "Magic Weak", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton physWeakButton = WidgetFactory.pillButtonSized(skin, "Phys Weak", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton shieldButton = WidgetFactory.pillButtonSized(skin, "Shield", 16, StandardButtonStyle.BLUE);

        // buffButtons receives the buff buttons including the two stat buttons, visibleButtons the
        // same set without Stat + and Stat -, and statButtons just those two.
        buffButtons = new Array<>();
        statButtons = new Array<>();

        visibleButtons = new Array<>();
        buffButtons.add(blindButton);
        buffButtons.add(silenceButton);
        buffButtons.add(stunButton);
        buffButtons.add(immobilizeButton);
        buffButtons.add(invincibleButton);
        buffButtons.add(statPlusButton);
        buffButtons.add(statMinusButton);
        buffButtons.add(invisibilityButton);
        buffButtons.add(silenceButton);
        buffButtons.add(blessButton);
        buffButtons.add(sleepButton);
        buffButtons.add(slowButton);
        buffButtons.add(superSlowButton);
        buffButtons.add(vengeanceButton);
        buffButtons.add(regenButton);
        buffButtons.add(rageButton);
        buffButtons.add(bleedButton);
        buffButtons.add(hasteButton);
        buffButtons.add(curseButton);
        buffButtons.add(possessButton);
        buffButtons.add(charmButton);
        buffButtons.add(bleedOnHitButton);
        buffButtons.add(fatiguedButton);
        buffButtons.add(defenselessButton);
        buffButtons.add(magicWeakButton);
        buffButtons.add(physWeakButton);
        buffButtons.add(shieldButton);


        visibleButtons.add(blindButton);
        visibleButtons.add(silenceButton);
        visibleButtons.add(stunButton);
        visibleButtons.add(immobilizeButton);
        visibleButtons.add(invincibleButton);
        visibleButtons.add(invisibilityButton);
        visibleButtons.add(silenceButton);
        visibleButtons.add(blessButton);
        visibleButtons.add(sleepButton);
        visibleButtons.add(slowButton);
        visibleButtons.add(superSlowButton);
        visibleButtons.add(vengeanceButton);
        visibleButtons.add(regenButton);
        visibleButtons.add(rageButton);
        visibleButtons.add(bleedButton);
        visibleButtons.add(hasteButton);
        visibleButtons.add(curseButton);
        visibleButtons.add(possessButton);
        visibleButtons.add(charmButton);
        visibleButtons.add(bleedOnHitButton);
        visibleButtons.add(fatiguedButton);
        visibleButtons.add(defenselessButton);
        visibleButtons.add(magicWeakButton);
        visibleButtons.add(physWeakButton);
        visibleButtons.add(shieldButton);

        statButtons.add(statPlusButton);
        statButtons.add(statMinusButton);

        // The field opens with the text "10" and is set enabled so it accepts input.
        durationLabel = WidgetFactory.contentLabel("Duration");
        durationInput = WidgetFactory.inputField(skin, "10");
        durationInput.setDisabled(false);

        // Created separately from the buff buttons, so it is in none of the three arrays and gets
        // no toggle listener.
        statsButton = WidgetFactory.pillButtonSized(skin, "Stats", 16, StandardButtonStyle.BLUE);

        // Gives stunButton the swapped style, so it starts out drawn pressed while the other
        // buttons keep the style the factory gave them.
        stunButton.setStyle(toggledStyle);

        statsButton.setVisible(false);

        // Every one of the 26 buff buttons, including both stat buttons, gets its own
        // SelectPanelListener here.
        addToggleListener(blindButton);
        addToggleListener(stunButton);
        addToggleListener(immobilizeButton);
        addToggleListener(invincibleButton);
        addToggleListener(statPlusButton);
        addToggleListener(statMinusButton);
        addToggleListener(invisibilityButton);
        addToggleListener(silenceButton);
        addToggleListener(blessButton);
        addToggleListener(sleepButton);
        addToggleListener(slowButton);
        addToggleListener(superSlowButton);
        addToggleListener(vengeanceButton);
        addToggleListener(regenButton);
        addToggleListener(rageButton);
        addToggleListener(bleedButton);
        addToggleListener(hasteButton);
        addToggleListener(curseButton);
        addToggleListener(possessButton);
        addToggleListener(charmButton);
        addToggleListener(bleedOnHitButton);
        addToggleListener(fatiguedButton);
        addToggleListener(defenselessButton);
        addToggleListener(magicWeakButton);
        addToggleListener(physWeakButton);
        addToggleListener(shieldButton);

        statsButton.addListener(new StatsClickListener(this, screen));

        final WrappedTextButton addBuffButton = WidgetFactory.pillButtonSized(skin, "Add Buff", 16, StandardButtonStyle.GREEN);

        // All 26 buttons have the same type, so this argument order (stat buttons first, then
        // blind, silence, possess, stun and so on) must match BuffSelectListener's parameter
        // order; swapping two would still compile but bind the wrong buttons.
        addBuffButton.addListener(new BuffSelectListener(this, screen, statPlusButton, statMinusButton, blindButton, silenceButton, possessButton,
                stunButton, immobilizeButton, invincibleButton, invisibilityButton, blessButton, sleepButton, slowButton, superSlowButton,
                vengeanceButton, regenButton, rageButton, bleedButton, hasteButton, curseButton, charmButton, bleedOnHitButton, fatiguedButton,
                defenselessButton, magicWeakButton, physWeakButton, shieldButton, parent));

        // gridTable holds the buff buttons; topTable holds the Stats button and the duration
        // controls.
        Table gridTable = new Table();
        Table topTable = new Table();

        // Build the buff button grid
        gridTable.add(blindButton).width(widthPercent(20f));
        // Four cells per row, each widthPercent(20f) wide; 26 buttons fill six full rows plus a
        // seventh with two, and the row order here differs from the creation order.
        gridTable.add(silenceButton).width(widthPercent(20f));
        gridTable.add(stunButton).width(widthPercent(20f));
        gridTable.add(immobilizeButton).width(widthPercent(20f));
        gridTable.row();
        gridTable.add(invincibleButton).width(widthPercent(20f));
        gridTable.add(statPlusButton).width(widthPercent(20f));
        gridTable.add(statMinusButton).width(widthPercent(20f));
        gridTable.add(invisibilityButton).width(widthPercent(20f));
        gridTable.row();
        gridTable.add(blessButton).width(widthPercent(20f));
        gridTable.add(sleepButton).width(widthPercent(20f));
        gridTable.add(slowButton).width(widthPercent(20f));
        gridTable.add(superSlowButton).width(widthPercent(20f));
        gridTable.row();
        gridTable.add(rageButton).width(widthPercent(20f));
        gridTable.add(hasteButton).width(widthPercent(20f));
        gridTable.add(curseButton).width(widthPercent(20f));
        gridTable.add(charmButton).width(widthPercent(20f));
        gridTable.row();
        gridTable.add(bleedOnHitButton).width(widthPercent(20f));
        gridTable.add(fatiguedButton).width(widthPercent(20f));
        gridTable.add(defenselessButton).width(widthPercent(20f));
        gridTable.add(shieldButton).width(widthPercent(20f));
        gridTable.row();
        gridTable.add(vengeanceButton).width(widthPercent(20f));
        gridTable.add(regenButton).width(widthPercent(20f));
        gridTable.add(bleedButton).width(widthPercent(20f));
        gridTable.add(possessButton).width(widthPercent(20f));
        gridTable.row();
        // Last row: only two cells are used, leaving the other two columns empty.
        gridTable.add(physWeakButton).width(widthPercent(20f));
        gridTable.add(magicWeakButton).width(widthPercent(20f));
        gridTable.row();

        // Construct top table
        topTable.add(statsButton);
        // Label and input share the same heightPercent(2f) bottom padding so they sit on one line;
        // the input also gets scaleDp(30f) on its right.
        topTable.add(durationLabel).padBottom(heightPercent(2f));
        topTable.add(durationInput).padRight(scaleDp(30f)).padBottom(heightPercent(2f));

        // Construct the main table
        contentTable.add(topTable).padTop(scaleDp(30f));
        // The row() calls stack the three parts vertically: top table, then the Add Buff button,
        // then the grid.
        contentTable.row();
        // The Add Buff button is sized widthPercent(80f) by heightPercent(10f), with scaleDp(30f)
        // of space between it and the grid.
        contentTable.add(addBuffButton).padBottom(scaleDp(30f)).width(widthPercent(80f)).height(heightPercent(10f));
        contentTable.row();
        contentTable.add(gridTable);

    }

    /**
     * Attaches a new listener for each button, so each listener holds both this panel and the
     * button it was attached to.
     */
    private void addToggleListener(WrappedTextButton button) {
        button.addListener(new SelectPanelListener(this, button));
    }
}
