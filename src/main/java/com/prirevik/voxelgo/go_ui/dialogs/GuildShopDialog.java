/*
 * Shows a prompt to hand over every held unit of one loot item for guild scrip: the text names the
 * held count and the item, a row shows the scrip total (held count times per-item cost) beside the
 * currency icon, and one button finishes. That button carries two listeners,
 * GuildShopCloseListener, which sets claimed and reports CONFIRM, and GuildShopBuyListener, which
 * sends the donation and hides. hide() reports CLOSE only while claimed is false, so a dismissal
 * without claiming still reaches the callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class GuildShopDialog extends BaseDialog {
    private int alignment = 1;
    private Label callButton;
    IntCallback callback;
    /**
     * Set once a result has been reported; it stops hide() from also reporting CLOSE.
     */
    boolean claimed;
    private TextButton closeButton;

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupDialog
    public final BaseModalWindow show() {
        super.show();
        return this;
    }

    public GuildShopDialog(LootItemKind item, IntCallback callbackRef) {
        super(UiResources.kH);
        this.callback = callbackRef;
        // Without a skin no widgets are built and the dialog has no content, but the callback and
        // hide still work.
        if (this.skin != null) {
            int cost = GuildShopStats.getItemCost(item);
            this.callButton = WidgetFactory.contentLabel(UiResources.kI.format(Integer.valueOf(SupportUtils.game.getUser().getItemCount(item)), DisplayStringUtil.itemNamePlain(item)));
            this.callButton.setAlignment(this.alignment, this.alignment);
            this.callButton.setWrap(true);
            this.closeButton = WidgetFactory.pillButton(this.skin, UiResources.gY);
            this.closeButton.addListener(new GuildShopCloseListener(this));
            this.contentTable.add(this.callButton).fillX().width(UiIconPaths.widthPercent(80.0f)).expandY().maxHeight(UiIconPaths.heightPercent(50.0f));
            this.contentTable.row();
            // The total is held count times cost; 5 held at 20 each shows 100. The count is read
            // when the dialog is built, not when clicked.
            Label shopButton = WidgetFactory.buttonLabelColored(DisplayStringUtil.formatInt(SupportUtils.game.getUser().getItemCount(item) * cost), 16, "white");
            Table shopButtonRow = new Table();
            shopButtonRow.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)), Scaling.fit)).size(shopButton.getPrefHeight());
            shopButtonRow.add(shopButton).padLeft(UiIconPaths.scaleDp(3.0f));
            this.contentTable.add(shopButtonRow).expandX().center().padBottom(UiIconPaths.scaleDp(10.0f));
            this.contentTable.row();
            this.contentTable.add(this.closeButton).pad(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));
            // This is the second listener on the same button; the close listener was added to it
            // first.
            this.closeButton.addListener(new GuildShopBuyListener(this, cost, item));
        }
    }

    /**
     * Same as show() but typed as GuildShopDialog for chaining.
     */
    public final GuildShopDialog activate() {
        super.show();
        return this;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupDialog
    public final void hide() {
        if (this.callback != null && !this.claimed) {
            this.callback.accept(ConfirmDialogResult.CLOSE);
        }
        super.hide();
    }
}
