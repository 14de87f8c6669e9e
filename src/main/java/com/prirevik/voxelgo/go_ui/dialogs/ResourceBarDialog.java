/*
 * Provides two dialogs in one class. The two-argument constructor builds a purchase prompt: a
 * wrapped, centred message above a blue button. That button's PurchaseListener opens the store
 * screen with the given location and closes the prompt. The no-argument constructor lays out three
 * ResourceBar variants for every resource type in a grid for visual checking.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class ResourceBarDialog extends BaseDialog
{
    public ResourceBarDialog(CharSequence message, String location)
    {
        super(UiResources.PURCHASE_PROMPT_TITLE);

        Button purchaseButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.GO_TO_STORE, StandardButtonStyle.BLUE);
        purchaseButton.addListener(new PurchaseListener(this, location));

        this.topTable.pad(UiIconPaths.scaleDp(10));
        this.topTable.defaults().space(UiIconPaths.scaleDp(10));

        // A null or empty message falls back to the default purchase text, so the label is never
        // blank.
        CharSequence text = message != null && message.length() > 0 ? message : UiResources.DEFAULT_PURCHASE_MESSAGE;

        Label contentLabel = WidgetFactory.contentLabelSized(text, 16);
        contentLabel.setWrap(true);
        contentLabel.setAlignment(Align.center);
        // Wrapping needs a bounded cell width, so the label gets 75 percent of the screen width to
        // wrap within.
        this.topTable.add(contentLabel).width(UiIconPaths.widthPercent(75));
        this.topTable.row();
        this.topTable.add(purchaseButton).padTop(UiIconPaths.scaleDp(10));
    }

    public ResourceBarDialog()
    {
        super("Resource Bar Test");

        // Subtracts 0.85 of dp60 from the full width and splits the rest into three equal columns,
        // one per bar variant in each row.
        float cellWidth = (UiIconPaths.widthPercent(100f) - ((UiIconPaths.dp60 * 0.85f))) /3f;

        this.contentTable.defaults().padTop(UiIconPaths.scaleDp(10));

        Table bars = new Table();

        for (ResourceType type : ResourceType.getAll())
        {
            // The three bars per type differ in their third and fifth flags: true/false,
            // false/true, then false/false. The fourth flag is set only for types whose name
            // contains STAMINA.
            bars.add(new ResourceBar(this.skin, type, true, type.name().contains("STAMINA"), false)).width(cellWidth).space(UiIconPaths.scaleDp(10));
            bars.add(new ResourceBar(this.skin, type, false, type.name().contains("STAMINA"), true)).width(cellWidth).space(UiIconPaths.scaleDp(10));
            bars.add(new ResourceBar(this.skin, type, false, type.name().contains("STAMINA"), false)).width(cellWidth).space(UiIconPaths.scaleDp(10));
            bars.row();
        }

        this.contentTable.add(bars);
    }
}
