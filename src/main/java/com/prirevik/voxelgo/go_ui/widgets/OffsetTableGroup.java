/*
 * Holds one Table and lays it out at its preferred size, shifted by an adjustable x and y offset
 * inside the group. The group reports the table's preferred size, so an offset moves the content
 * without changing the room parents give it. Each setter invalidates, and the next layout applies
 * the new offset.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class OffsetTableGroup extends WidgetGroup {

    private float offsetX;
    private float offsetY;

    private Table content;

    public OffsetTableGroup() {
        this.offsetX = 0;
        this.offsetY = 0;
        // Only children take touches, so the group's own area, including space the shift leaves
        // uncovered, lets input pass to actors beneath.
        setTouchable( Touchable.childrenOnly );
        content = new Table();
        content.setTouchable( Touchable.childrenOnly );
        addActor( content );
    }

    public final Table getContent() { return content; }
    public final float getOffsetX() { return offsetX; }
    public final void setOffsetX( float offsetX ) {
        this.offsetX = offsetX;
        invalidate();
    }
    public final float getOffsetY() { return offsetY; }
    public final void setOffsetY( float offsetY ) {
        this.offsetY = offsetY;
        invalidate();
    }

    @Override
    public float getPrefWidth() {
        return content.getPrefWidth();
    }

    @Override
    public float getPrefHeight() {
        return content.getPrefHeight();
    }

    @Override
    public void layout() {
        super.layout();
        content.setBounds(offsetX, offsetY, content.getPrefWidth(), content.getPrefHeight());
        content.layout();
    }
}
