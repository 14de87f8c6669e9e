/*
 * Shows one item stat as an icon followed by a count, and acts as an info anchor that opens an
 * ItemInfoPanel for that stat. The count starts as a placeholder until setAmount or setText
 * replaces it. The anchor point is the icon's horizontal middle at the cell's preferred top edge,
 * in stage coordinates.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * Simple cell that holds a number and an item
 */
public final class ItemCell2 extends Table implements InfoAnchor {
    
    private Image icon;
    private DistanceFieldLabel countLabel;
    
    private ItemStat item;
    
    private AtlasSkin context;

    public ItemCell2(AtlasSkin context, ItemStat item) {

        this.context = context;
        this.icon = new Image(context.getDrawable(UiIconPaths.getStatIconPath(item)));
        // Shows "--" until an amount or text is set.
        this.countLabel = WidgetFactory.headingLabelSized("--", 16);
        this.item = item;
        
        // The icon is 32 dp square with 3 dp of space before the count.
        add(icon).size(UiIconPaths.scaleDp(32.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        add(countLabel);
        // Enables hits on the table itself rather than only its children, so a tap anywhere on the
        // cell reaches it.
        setTouchable(Touchable.enabled);
        
    }
    
    public final void setAmount(int newAmount, boolean animate) {
        // An equal value returns early, so an animated count already showing that number is not
        // restarted.
        if (countLabel.getDisplayedValue() == newAmount) {
            return;
        }
        // The change takes 0.25 seconds when animate is true.
        countLabel.setValue(newAmount, animate, 0.25f);
    }

    /**
     * Sets an arbitrary string as the count text
     */
    public final void setText(String val) {
        countLabel.setText(val);
    }
        
    @Override
    public final InfoWidget createInfoWidget() {
        return new ItemInfoPanel(context, item, false);
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isFloating() {
        return false;
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Returns a new vector on each call, taken from local coordinates (icon width / 2,
        // preferred height) and converted to the stage.
        return localToStageCoordinates(new Vector2(this.icon.getWidth() / 2.0f, getPrefHeight()));
    }
}
