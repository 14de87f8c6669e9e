/*
 * Places an info popup and its notch sideways next to a target point: the notch is turned 90
 * degrees one way or the other, and the content table sits to the left of the point (right mode)
 * or to the right of it. When the table crosses the right screen edge it is flipped to the left,
 * and its vertical position is adjusted at the top and bottom edges.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

public class RotatedTabGroup extends InfoWidget {

    private boolean onRight = false;

    public RotatedTabGroup(AtlasSkin context) {
        this(context, false);
    }

    public RotatedTabGroup(AtlasSkin context, boolean right) {
        super(context);
        this.onRight = right;
    }

    @Override
    public final void updatePosition() {
        // Nothing is positioned until a target point is set.
        if (infoPosition == null)
            return;
        contentTable.validate();
        notchImage.setOrigin(notchImage.getWidth() / 2f, notchImage.getHeight() / 2f);
        notchImage.setRotation(onRight ? 90 : -90);
        // Because the notch is rotated, its height acts as its horizontal extent. With the 15dp
        // height set in layout(), x is about 20dp left of the point in right mode and 7.5dp left
        // of it otherwise.
        float x = infoPosition.x - (onRight ? notchImage.getHeight() * 1.33f : notchImage.getHeight() * 0.5f);
        float targetY = infoPosition.y - (notchImage.getHeight() / 2);
        notchImage.setPosition(x, targetY);

        contentTable.setPosition(
            onRight
                ? x + contentTable.getBackground().getRightWidth() - contentTable.getWidth()
                + UiIconPaths.scaleDp(12.5f/2f)
                : x + notchImage.getWidth() * 0.536f, notchImage.getY()
                + (notchImage.getHeight() / 2f) - (contentTable.getHeight() / 2f));

        // Check right boundary
        if (contentTable.getX() + contentTable.getWidth() > screenWidth) {
            // On overflow the table moves to the left of the notch, and the notch is turned to 90
            // degrees and placed at the table's right edge.
            contentTable.setX(x - notchImage.getWidth() - contentTable.getWidth());
            notchImage.setRotation(90);
            notchImage.setPosition(
                contentTable.getX() + contentTable.getWidth() - (notchImage.getWidth() / 2),
                infoPosition.y - (notchImage.getHeight() / 2));
        }

        // Top / bottom boundaries
        if (contentTable.getY() + contentTable.getPrefHeight() > screenHeight) {
            // Pushes the table down so its top sits half a notch height below the screen top.
            contentTable.setY(screenHeight - contentTable.getHeight() - (notchImage.getHeight() / 2));
        }
        if (contentTable.getY() < 0) {
            contentTable.setY(contentTable.getY() + contentTable.getHeight() / 2f - targetY);
        }

    }

    @Override
    public void layout() {

        contentTable.validate();

        // The notch has a fixed size of 28x15dp; updatePosition relies on this size when it
        // offsets the notch.
        float notchWidth = UiIconPaths.scaleDp(28);
        float notchHeight = UiIconPaths.scaleDp(15);
        notchImage.setSize(notchWidth, notchHeight);

        // The width is capped at getMaxWidth(); the height stays at the table's preferred height.
        contentTable.setSize(Math.min(getMaxWidth(), contentTable.getPrefWidth()), contentTable.getPrefHeight());

        notchImage.setVisible(isShowNotch());
        // Positioning runs only while the notch is shown.
        if (isShowNotch()) {
            updatePosition();
        }
    }

}
