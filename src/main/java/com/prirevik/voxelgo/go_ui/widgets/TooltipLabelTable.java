/*
 * Touchable table that acts as an InfoAnchor for a label. It offers a HeroSkillDialog with the
 * label's full text when that text is cut off, placed at the bottom centre of the label in stage
 * coordinates.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class TooltipLabelTable extends Table implements InfoAnchor {
    private Label label;
    private AtlasSkin assets;
    
    public TooltipLabelTable(AtlasSkin ctx, Label label) {
        this.label = label;
        assets = ctx;
        setTouchable(Touchable.enabled);
    }

    // Shows the full text only when the label's layout does not contain all of it
    @Override
    public final InfoWidget createInfoWidget() {
        // Compares the laid-out glyph text with the label's full text; null is returned when the
        // whole text already fits.
        if (!label.getGlyphLayout().toString().contains(label.getText())) {
            return new HeroSkillDialog(assets, label.getText(), true);
        }
        return null;
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // The point is half the label's width at its bottom edge, converted to stage coordinates.
        return label.localToStageCoordinates(new Vector2(label.getWidth() / 2.0f, 0.0f));
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
