/*
 * Sizes the dungeon panel's portrait from the height of the details table beside it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.TintedImage;

final class PanelImageLayout
extends WidgetGroup {
    private DungeonEntryPanel owner;
    private TintedImage imageWidget;
    private Table content;

    PanelImageLayout(DungeonEntryPanel owner, TintedImage imageWidget, Table content) {
        this.owner = owner;
        this.imageWidget = imageWidget;
        this.content = content;
    }

    @Override
    public final void layout() {
        // Scale the image to the content's height, then shrink its bounds to the drawn image
        float _width = 500.0f * 2;
        // For example, a content preferred height of 100 gives a 1000 by 140 box. A fit-scaled
        // square portrait then draws at 140 by 140, and those become its bounds at the origin.
        this.imageWidget.setSize(_width, (float)this.content.getPrefHeight() * 1.4f);
        this.imageWidget.layout();
        this.imageWidget.setBounds(0.0f, 0.0f, this.imageWidget.getImageWidth(), this.imageWidget.getImageHeight());
        // The second layout recomputes the drawn image inside the new bounds.
        this.imageWidget.layout();
    }
}
