/*
 * Builds a dialog that announces a hero class for a unit. It shows a message naming the unit type
 * and the class's progression, the class icon inside a gold-tinted frame, an info line, and one
 * button. The button's ItemPreviewListener runs the caller's onLevelUp and then hides the dialog;
 * the back key closes it instead, without calling onLevelUp.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ItemPreviewDialog extends BaseDialog {
    /**
     * Back press only closes; unlike the button, it never calls onLevelUp.
     */
    @Override
    public final void onBackPressed() {
        this.close();
    }

    public ItemPreviewDialog(UnitData data, HeroClass heroClass, ChangeListener onLevelUp) {
        super(UiResources.heroClassDialogTitle);
        DistanceFieldLabel teamNameLabel = WidgetFactory.contentLabelAligned(UiResources.heroClassDialogMessage.format(DisplayStringUtil.unitName(data.getUnitType()),
                DisplayStringUtil.progressionName(heroClass)), 14, 1);
        DistanceFieldLabel unlockedLabel = WidgetFactory.contentLabelAligned(UiResources.heroClassDialogInfo, 14, 1);
        // Stack draws its children in the order they are added, so the frame added first sits
        // under the class icon table.
        Stack iconStack = new Stack();
        Table classTable = new Table();
        // The 2dp pad insets the icon from the stack's edges, where the frame is drawn.
        classTable.add(new Image(this.skin.getDrawable(UiIconPaths.heroClassPath(heroClass)))).pad(UiIconPaths.scaleDp(2.0F));
        TintedImage frame = new TintedImage(this.skin.getDrawable("base/gear_state/item_frame_thin"));
        frame.setColor(Colors.get("gold_border"));
        iconStack.add(frame);
        iconStack.add(classTable);
        Button levelUpButton = WidgetFactory.pillButton(this.skin, UiResources.heroClassDialogButton);
        levelUpButton.addListener(new ItemPreviewListener(this, onLevelUp));
        // Rows run top to bottom: the message at 60% of the width, the 85dp framed icon, the info
        // line, then a 100dp-wide button; each row() call ends the row above it.
        this.topTable.add(teamNameLabel).width(UiIconPaths.widthPercent(60.0F)).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        this.topTable.row();
        this.topTable.add(iconStack).size(UiIconPaths.scaleDp(85.0F)).expandX().center().padBottom(UiIconPaths.scaleDp(10.0F));
        this.topTable.row();
        this.topTable.add(unlockedLabel).width(UiIconPaths.widthPercent(60.0F)).expandX().center();
        this.topTable.row();
        this.topTable.add(levelUpButton).width(UiIconPaths.scaleDp(100.0F)).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
    }
}
