/*
 * Dialog showing a loot item and amount, an arrow, then the guild influence it yields, with an
 * optional message and a close button. Everything goes into the top table: one row of three cells,
 * then the message row when the message is non-empty, then the button. The message must be
 * non-null, since its length is read.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class GuildInfluenceDialog extends BaseDialog {
    public GuildInfluenceDialog(LootItemKind kind, int amount, int influence, CharSequence message) {
        super(UiResources.GUILD_INFLUENCE_TITLE);
        Button button = WidgetFactory.pillButton(skin, UiResources.CLOSE_BUTTON);
        button.addListener(new InfluenceDialogCloseListener(this));
        ItemSlot2 slot = new ItemSlot2(skin, kind, amount);
        // Influence is shown in compact form by UiIconPaths.formatCompact after widening to long.
        Label influenceLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)influence), 16);
        Table influenceTable = new Table();
        influenceTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE))))
                .size(influenceLabel.getPrefHeight() * 1.25F);
        influenceTable.add(influenceLabel).expandX().left();
        // uniformX gives the slot cell and the influence cell equal widths, which keeps the arrow
        // centered between them.
        this.topTable.add(slot).size(UiIconPaths.scaleDp(50.0F)).uniformX();
        this.topTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right")))
                .size(UiIconPaths.scaleDp(50.0F));
        this.topTable.add(influenceTable).uniformX();
        this.topTable.row();
        // An empty message adds no row, so no 20dp gap appears above the button.
        if (message.length() > 0) {
            this.topTable.add(WidgetFactory.contentLabelAligned(message, 14, 1)).padTop(UiIconPaths.scaleDp(20.0F))
                    .colspan(3).expandX().fillX().width(UiIconPaths.widthPercent(60.0F));
        }

        this.topTable.row();
        // colspan(3) spans the three cells in the top row, so the button lines up across
        // them.
        this.topTable.add(button).colspan(3).padTop(UiIconPaths.scaleDp(20.0F));
    }
}
