/*
 * Holds one guide hint. Position, text, character, label and offsets are fixed at construction,
 * while a callback and a sort order can be set later. sortOrder stays 0 until setSortOrder is
 * called, and the callback stays null until setCallback.
 */
package com.prirevik.voxelgo.game.tutorial;

/**
 * Visual hint about a tutorial.
 */
public final class TutorialHint {
    
    private final HintPosition position;
    private final String text;
    private final HintCharacter character;
    private final String label;
    private final float offsetX;
    private final float offsetY;
    private HintAction callback;
    private int sortOrder;

    public TutorialHint(HintPosition position, String text, HintCharacter character, String displayName, float offsetX, float offsetY) {
        this.position = position;
        this.text = text;
        this.character = character;
        // The label is taken from the displayName argument.
        this.label = displayName;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    public final HintPosition getPosition() {
        return this.position;
    }
    
    public final String getText() {
        return this.text;
    }
    
    public final HintCharacter getCharacter() {
        return this.character;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final float getOffsetX() {
        return this.offsetX;
    }
    
    public final float getOffsetY() {
        return this.offsetY;
    }
    
    /**
     * Returns this, so a callback can be attached in the same expression that creates the hint.
     */
    public final TutorialHint setCallback(HintAction hintAction) {
        this.callback = hintAction;
        return this;
    }
    
    public final void setSortOrder(int order) {
        this.sortOrder = order;
    }
    
    public final int getSortOrder() {
        return this.sortOrder;
    }
}
