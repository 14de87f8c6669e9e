package com.prirevik.voxelgo.go_ui.dialogs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The debug screen's "Tooltips" squares: a touch on a square's layer finds the square itself, the
 * InfoAnchor that ScreenTouchListener opens a tooltip for.
 */
public class TooltipStackTest {

    @Test
    public void aTouchOnTheSquareHitsTheAnchor() {
        // A square as TooltipTestScreen builds it: the stack over its image and label layers.
        final TooltipStack square = new TooltipStack(null, false, false);
        square.add(new Image());
        square.add(new Image());
        square.setSize(100f, 100f);
        square.validate();

        assertSame(square, square.hit(50f, 50f, true));
        assertNull(square.hit(150f, 50f, true));
    }
}
