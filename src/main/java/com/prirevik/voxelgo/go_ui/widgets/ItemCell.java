/*
 * Builds one tappable row for an item source. A faint white backdrop sits under a table that holds
 * the source icon, its name and optional badge, an optional actor supplied by the source, and a
 * trailing info icon or spacer. Hidden sources get a bordered icon. Locked sources get a lock
 * overlay and a gray name, but only when they are also hidden. A tap opens the source through
 * ShopItemOpenListener, or shows why it is locked through ItemHoldListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class ItemCell extends Stack {

    /**
     * Everything is built once from the source's state at construction; later lock or hidden
     * changes don't update the row.
     */
    public ItemCell(AtlasSkin screenContext, ShopItem source, UnitType unitType) {
        // As the first stack child, this 10% opaque white square is drawn behind the layout table.
        add(WidgetFactory.whiteSquareRgba(screenContext, 1f, 1f, 1f, 0.1f));

        Table layoutTable = new Table();
        add(layoutTable);
        layoutTable.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(0));

        // Gray text is used only when a source is both locked and hidden.
        String textColor = source.isLocked() && source.isHidden() ? "gray" : "white";
        DistanceFieldLabel nameLabel = WidgetFactory.contentLabelColoredAligned(source.getName(), 14, textColor, Align.left);
        Table textTable = new Table();
        textTable.add(nameLabel).expandX().fillX();

        // The badge actor comes from the source and goes on its own line under the name, aligned
        // left.
        if (source.getBadge() != null) {
            textTable.row();
            textTable.add(source.getBadge()).expandX().left();
        }

        // Both branches make the cell touchable; they differ only in the listener. Unlocked
        // sources open on tap, and locked ones show their pending badge.
        if (!source.isLocked()) {
            setTouchable(Touchable.enabled);
            addListener(new ShopItemOpenListener(this, source));
        }
        else {
            setTouchable(Touchable.enabled);
            addListener(new ItemHoldListener(this, source));
        }

        Actor icon = new Image(screenContext.getDrawable(source.getIconPath()));
        // A hidden source's icon is wrapped in a campaign border and inset 2dp, so the border
        // frame shows around it.
        if (source.isHidden()) {
            Stack hiddenIcon = new Stack();
            hiddenIcon.add(new Image(screenContext.getDrawable("base/campaign/campaign_border")));
            Table clipTable = new Table();
            clipTable.add(icon).expand().fill().pad(UiIconPaths.scaleDp(2f));
            hiddenIcon.add(clipTable);

            icon = hiddenIcon;
        }

        Stack actorStack = new Stack();
        actorStack.add(icon);

        // The lock overlay is shown on locked sources, not on unlocked ones.
        if (source.isLocked()) {
            // The lock is scaled to fit 18dp and placed in the bottom-right corner of the 30dp
            // icon cell.
            Image lock = new Image(screenContext.getDrawable("common/common/icon_lock"), Scaling.fit);
            Table lockTable = new Table();
            lockTable.add(lock).expand().bottom().right().size(UiIconPaths.scaleDp(18f));
            actorStack.add(lockTable);
        }

        layoutTable.add(actorStack).size(UiIconPaths.scaleDp(30)).padTop(UiIconPaths.scaleDp(2));
        layoutTable.add(textTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));

        // The source may supply an extra actor; when it returns null, no cell is added for it.
        Actor overlayWidget = source.createActor(screenContext);
        if (overlayWidget != null) {
            layoutTable.add(overlayWidget).right().expandY().fillY().padRight(UiIconPaths.scaleDp(0)).padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));
        }
        if (!source.isLocked()) {
            // Setting the size and calling layout first makes getImageWidth and getImageHeight
            // report the drawable fitted inside 20dp. The cell then uses that size, so the icon
            // keeps its aspect ratio.
            Image icInfo = new Image(screenContext.getDrawable("base/buttons/button_advance_battle"), Scaling.fit);
            icInfo.setSize(UiIconPaths.scaleDp(20f), UiIconPaths.scaleDp(20f));
            icInfo.layout();
            layoutTable.add(icInfo).size(icInfo.getImageWidth(), icInfo.getImageHeight());
        }
        else {
            // Locked rows get a 5dp spacer in place of the info icon, which keeps the trailing
            // margin similar.
            layoutTable.add().width(UiIconPaths.scaleDp(5));
        }
        // This call sets all four sides again, replacing the earlier pads: the row ends with 5dp
        // on the left, right and bottom and 3dp on top.
        layoutTable.pad(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(3));
    }
}
