package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Entity event that asks for a line of text to float over the entity, drawn in one of the text
 * styles of GameConstants.
 */
public class FloatingTextEvent extends EntityEvent<GameEntity> {
    private String text;
    private int style;

    @Override
    public void reset() {
        super.reset();
        this.text = null;
        this.style = 0;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setStyle(int style) {
        this.style = style;
    }
}
