/*
 * Builds the debug cheat panel from three stacked rows: a summary label, two collection buttons
 * (Unlock, Murder) and three unit buttons (Max Skills, Max Items, Max Max). Each button gets its
 * own listener, built from this table and the editor screen. The label starts empty and is filled
 * only when updateSummary is called, which joins the display names of the heroes selected on the
 * editor screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class DebugCheatTable extends Table {

    /**
     * Editor screen whose skin styles every button here and whose selectedHeroes feed the summary
     * text.
     */
    final DebugHeroEditorScreen context;

    private DistanceFieldLabel summaryLabel;
    private WrappedTextButton unlockButton;
    private WrappedTextButton murderButton;
    private WrappedTextButton maxSkillsButton;
    private WrappedTextButton maxItemsButton;
    private WrappedTextButton maxMaxButton;

    public DebugCheatTable(DebugHeroEditorScreen context) {
        // Created before context is assigned, which works because it uses no skin; it starts empty
        // and centered.
        summaryLabel = WidgetFactory.headingLabelWrapped("", Align.center);

        this.context = context;
        Table collectionButtons = new Table();
        unlockButton = WidgetFactory.pillButtonSized(context.skin, "Unlock", 11, StandardButtonStyle.GREEN);
        // Each button's style gets the gray up texture as its disabled drawable, so a disabled
        // button is drawn gray.
        unlockButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        unlockButton.addListener(new ApplyToCollectionListener(this, context));
        murderButton = WidgetFactory.pillButtonSized(context.skin, "Murder", 11, StandardButtonStyle.ORANGE);
        murderButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        murderButton.addListener(new RemoveFromCollectionListener(this, context));
        // uniform() makes both collection buttons the same width, and the padding is scaled
        // through UiIconPaths.scaleDp.
        collectionButtons.defaults().fillX().uniform().expandX().pad(UiIconPaths.scaleDp(15f));
        collectionButtons.add(unlockButton);
        collectionButtons.add(murderButton);

        Table unitButtons = new Table();
        maxSkillsButton = WidgetFactory.pillButtonSized(context.skin, "Max Skills", 11, StandardButtonStyle.BLUE);
        maxSkillsButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        maxSkillsButton.addListener(new ApplyToUnitListener(this, context));
        maxItemsButton = WidgetFactory.pillButtonSized(context.skin, "Max Items", 11, StandardButtonStyle.BLUE);
        maxItemsButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        maxItemsButton.addListener(new RemoveFromUnitListener(this, context));
        maxMaxButton = WidgetFactory.pillButtonSized(context.skin, "Max Max", 11, StandardButtonStyle.GREEN);
        maxMaxButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        maxMaxButton.addListener(new ApplyTierToUnitListener(this, context));
        // This row uses space between cells rather than padding around them, so its three equal
        // buttons have 5 scaled units between neighbours and none at the outer edges.
        unitButtons.defaults().fillX().uniform().expandX().space(UiIconPaths.scaleDp(5f));
        unitButtons.add(maxSkillsButton);
        unitButtons.add(maxItemsButton);
        unitButtons.add(maxMaxButton);

        // defaults() applies to the cells added after it, so it is set before the three rows are
        // added.
        defaults().pad(UiIconPaths.scaleDp(5f));
        add(summaryLabel).expandX().fillX();
        row();
        add(collectionButtons).expandX().fillX();
        row();
        add(unitButtons).expandX().fillX();
    }

    /**
     * Joins the display names with a comma and a space, for example "A, B" for two heroes; with no
     * heroes selected the label becomes empty.
     */
    public void updateSummary() {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (UnitType unit : context.selectedHeroes) {
            // The flag skips the separator before the first name, so the text never starts with a
            // comma.
            if (isFirst) isFirst = false;
            else sb.append(", ");
            sb.append(DisplayStringUtil.unitName(unit));
        }

        summaryLabel.setText(sb.toString());
    }
}
