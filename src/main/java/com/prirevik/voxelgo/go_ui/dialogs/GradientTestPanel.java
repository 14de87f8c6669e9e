/*
 * Debug dialog titled "Gradient Tests" that lays out four gradient samples, each in a table next
 * to a description label, so they can be compared by eye. Three are drawn by the gradient image
 * classes from two or four colours, and the last comes from a skin texture that is meant to match
 * the four-colour one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.gradient.GradientImage;
import com.prirevik.common.gradient.VerticalGradientImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class GradientTestPanel extends BaseDialog {
    public GradientTestPanel() {
        super("Gradient Tests");
        // Every cell added afterwards gets a 10dp top pad, which spaces out the rows.
        contentTable.defaults().padTop(UiIconPaths.scaleDp(10f));

        // Vertical Gradient Color
        Table vertGradImage = new Table();
        vertGradImage.add(new HorizontalGradientImage(Color.BLUE, Color.WHITE)).width(UiIconPaths.scaleDp(20f)).height(UiIconPaths.scaleDp(100f));
        addTest("Vertical Gradient blue on bottom white on top", vertGradImage);

        // Horizontal Gradient Color
        Table horizGradientImage = new Table();
        horizGradientImage.add(new VerticalGradientImage(Color.BLUE, Color.WHITE)).width(UiIconPaths.scaleDp(100f)).height(UiIconPaths.scaleDp(20f));
        addTest("Horizontal Gradient blue on left, white on right", horizGradientImage);

        // Rectangle Gradient Color
        GradientImage rectGradient = new GradientImage(new Color(0x598bf0ff), new Color(0x743a8cff), Color.BLUE, Color.CYAN);
        Table rectGradientImage = new Table();
        rectGradientImage.add(rectGradient).width(UiIconPaths.scaleDp(100f)).height(UiIconPaths.scaleDp(60f));
        addTest("RectangleGradient: light blue bottom left, purple bottom right, blue top left, cyan top right", rectGradientImage);

        // Rectangle gradient drawn from a texture
        Image rectGradientTex = new Image(skin.getDrawable("common/common/rectangle_gradient_test"));
        Table rectGradientTexImage = new Table();
        rectGradientTexImage.add(rectGradientTex).width(UiIconPaths.scaleDp(100f)).height(UiIconPaths.scaleDp(60f));
        addTest("Same gradient as above, using 2px texture", rectGradientTexImage);
    }

    /**
     * Each test takes two rows: the image with its label filling the remaining width, then a
     * divider spanning both columns. debug() draws the image table's outline lines, showing the
     * exact bounds of the gradient.
     */
    private void addTest(String label, Table image) {
        image.debug();
        contentTable.add(image);
        contentTable.add(WidgetFactory.contentLabelAligned(label, 14, Align.left)).expandX().fillX().padLeft(UiIconPaths.scaleDp(5));
        contentTable.row();
        contentTable.add(WidgetFactory.horizontalDivider(skin)).colspan(2);
        contentTable.row();
    }
}
